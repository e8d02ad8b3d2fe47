package grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lwsipl.modernlauncher2.Launcher;
import com.lwsipl.modernlauncher2.R;

import common.CaptionedPreview;

/**
 * The app grid at the grid-size setting (columns, default 4): one dot per cell over the top
 * previewHeight px, with "columns × rows" below. Reads the setting on every draw.
 */
public class GridPreview extends CaptionedPreview {
    public final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GridPreview(Context c, int w, int h, int gridH) {
        super(c, w, gridH);
        cellPaint.setColor(0xCCFFFFFF);
    }

    public int getColumns() {
        return Launcher.instance.prefs.getInt(R.string.pref_key__grid_size, 4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int columns = getColumns();
        // the bottom eighth holds the caption. For 1080 x 1296 at 4 columns: cell 270, 4 rows.
        float cell = (float) previewWidth / columns;
        int rows = (int) ((previewHeight - captionHeight) / cell);
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                canvas.drawCircle(col * cell + cell / 2, row * cell + cell / 2, cell * 3 / 10, cellPaint);
            }
        }
        drawCaption(canvas, columns + " × " + rows);
    }
}
