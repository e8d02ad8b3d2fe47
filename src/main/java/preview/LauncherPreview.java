package preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.lwsipl.modernlauncher2.Launcher;

/**
 * A small drawing of the launcher's home page in the theme colour: the screen outline, the clock
 * dial, three widget bars and the dock row. It keeps to the top four fifths of the view, which
 * its caller moves down by two units inside a container of the same size.
 */
public class LauncherPreview extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LauncherPreview(Context c) {
        super(c);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight() * 4 / 5f;
        int color = Color.parseColor("#" + Launcher.instance.getThemeColor());
        float stroke = Math.max(1, w / 100);
        paint.setColor(color);
        paint.setStrokeWidth(stroke);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(stroke, stroke, w - stroke, h - stroke, w / 12, w / 12, paint);

        // clock: dial with the hands at ten past ten
        float cx = w / 2;
        float cy = h / 4;
        float r = w / 6;
        canvas.drawCircle(cx, cy, r, paint);
        canvas.drawLine(cx, cy, cx - r * 0.5f, cy - r * 0.3f, paint);
        canvas.drawLine(cx, cy, cx + r * 0.6f, cy - r * 0.5f, paint);

        // widget bars
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 3; i++) {
            float top = h * (46 + i * 9) / 100f;
            canvas.drawRoundRect(w * 0.15f, top, w * (i == 1 ? 0.6f : 0.85f), top + h / 25, h / 50, h / 50, paint);
        }

        // dock: four app icons
        float dockY = h * 0.85f;
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(w * (2 * i + 1) / 8f, dockY, w / 20, paint);
        }
    }
}
