package app.theme;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Two rows of seven colour cells (the neon colours). A tap adds the cell's colour to the chosen
 * ones, or takes it out, and hands the chosen colours, in the order picked, to the listener.
 * Chosen cells carry a white ring.
 */
public class ColorGridView extends View {

    public interface OnColorSelectListener {
        void onColorsSelected(String[] colors);
    }

    public static final String[] COLORS = {"FF1744", "F50057", "D500F9", "651FFF", "3D5AFE", "2979FF", "00B0FF",
            "00E5FF", "1DE9B6", "00E676", "76FF03", "FFEA00", "FF9100", "FFFFFF"};
    public final int cellSize;
    public final float spacing;
    // chosen colours, upper-case hex without '#'
    public final ArrayList<String> chosen = new ArrayList<>();
    public OnColorSelectListener listener;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorGridView(Context c, int cellSize, float spacing) {
        super(c);
        this.cellSize = cellSize;
        this.spacing = spacing;
    }

    /** Marks these colours as chosen (a gradient's colours). */
    public void setColorCode(String[] colors) {
        chosen.clear();
        for (String s : colors) chosen.add(s.toUpperCase());
        invalidate();
    }

    public void setOnColorSelectListener(OnColorSelectListener l) {
        listener = l;
    }

    // cell i is in row i / 7, column i % 7; a spacing above each row
    float cellX(int i) {
        return i % 7 * (cellSize + spacing);
    }

    float cellY(int i) {
        return spacing + i / 7 * (cellSize + spacing);
    }

    /** The cell under (x, y), -1 for none. */
    int cellAt(float x, float y) {
        for (int i = 0; i < COLORS.length; i++) {
            if (x >= cellX(i) && x < cellX(i) + cellSize && y >= cellY(i) && y < cellY(i) + cellSize) return i;
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = cellSize / 5F;
        for (int i = 0; i < COLORS.length; i++) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#" + COLORS[i]));
            canvas.drawRoundRect(cellX(i), cellY(i), cellX(i) + cellSize, cellY(i) + cellSize, r, r, paint);
            if (chosen.contains(COLORS[i])) {
                float inset = cellSize / 10F;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(inset / 2);
                paint.setColor(Color.WHITE);
                canvas.drawRoundRect(cellX(i) + inset, cellY(i) + inset, cellX(i) + cellSize - inset,
                        cellY(i) + cellSize - inset, r, r, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {
            int i = cellAt(e.getX(), e.getY());
            if (i >= 0) {
                if (!chosen.remove(COLORS[i])) chosen.add(COLORS[i]);
                invalidate();
                listener.onColorsSelected(chosen.toArray(new String[0]));
            }
            performClick();
        }
        return true;
    }
}
