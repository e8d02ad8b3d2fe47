package app.settings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.LinearLayout;

/** A horizontal row (icon, label) on a rounded band in the colour given by hue, saturation, brightness. */
public class SwatchView extends LinearLayout {
    public final int rowWidth;
    public final int rowHeight;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwatchView(Context c, int w, int h, float hue, float sat, float bright) {
        super(c);
        rowWidth = w;
        rowHeight = h;
        setOrientation(HORIZONTAL);
        paint.setColor(Color.HSVToColor(new float[]{hue, sat, bright}));
        // a ViewGroup skips onDraw unless told otherwise
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = rowHeight / 4f;
        canvas.drawRoundRect(0, 0, Math.min(rowWidth, getWidth()), Math.min(rowHeight, getHeight()), radius, radius, paint);
        super.onDraw(canvas);
    }
}
