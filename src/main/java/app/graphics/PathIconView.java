package app.graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.lwsipl.modernlauncher2.customkeyboard.ColorHelper;

import theme.DialStyle;

/**
 * Strokes path, then draws two filled dots, all in a color built from colorHex. path, paint and
 * the sizes must be set before the first draw.
 */
public final class PathIconView extends RelativeLayout implements DialStyle {
    public Path path;
    public Paint paint;
    public int width, radius, baseY, dotRadius;
    public String colorHex;
    public boolean attached;

    @Override
    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
        // Redraws only while attached. When detached, the new colorHex is used on the next draw.
        if (attached) invalidate();
    }

    public PathIconView(Context context) {
        super(context);
    }

    @Override
    public void refresh() {
    }

    @Override
    public void setTypeface(Typeface typeface) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ColorHelper.applyColor(new StringBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);

        // The paint stays in FILL_AND_STROKE after this, and the next draw sets STROKE again
        // before stroking the path.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // For example, radius 10, baseY 100 and width 300 place the dots at (10, 90) and (240,
        // 30).
        canvas.drawCircle(radius, baseY - radius, dotRadius, paint);
        canvas.drawCircle(width - radius * 6, radius * 3, dotRadius, paint);
    }
}
