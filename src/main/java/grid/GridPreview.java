package grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.lwsipl.modernlauncher2.Launcher;
import com.lwsipl.modernlauncher2.R;

/**
 * The app grid at the grid-size setting (columns, default 4): one dot per cell over the top
 * gridHeight px, with "columns × rows" below. Reads the setting on every draw.
 */
public class GridPreview extends View {
    public final int gridWidth;
    public final int gridHeight;
    public final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GridPreview(Context c, int w, int h, int gridH) {
        super(c);
        gridWidth = w;
        gridHeight = gridH;
        cellPaint.setColor(0xCCFFFFFF);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Launcher.instance.getAppTypeface());
    }

    public int getColumns() {
        return Math.max(1, Launcher.instance.prefs.getInt(R.string.pref_key__grid_size, 4));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int columns = getColumns();
        // the bottom eighth holds the caption. For 1080 x 1296 at 4 columns: cell 270, 4 rows.
        int captionHeight = gridHeight / 8;
        float cell = (float) gridWidth / columns;
        int rows = Math.max(1, (int) ((gridHeight - captionHeight) / cell));
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                canvas.drawCircle(col * cell + cell / 2, row * cell + cell / 2, cell * 3 / 10, cellPaint);
            }
        }
        textPaint.setTextSize(captionHeight / 2f);
        canvas.drawText(columns + " × " + rows, gridWidth / 2f, gridHeight - captionHeight / 3f, textPaint);
    }
}
