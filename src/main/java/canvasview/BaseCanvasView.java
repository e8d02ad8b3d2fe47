package canvasview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;

import com.lwsipl.modernlauncher2.customkeyboard.ColorHelper;

import app.core.ScreenMetrics;

/**
 * Canvas of an app-icon dial: a subclass sets metrics and the geometry below, then draws
 * drawCenter, drawOuter and drawInner. Each helper sets every paint property it uses, because
 * sharedPaint keeps what the previous draw left on it.
 */
public class BaseCanvasView extends View {
    public ScreenMetrics metrics;
    public Paint sharedPaint;
    public int gap;
    public int centerX;
    public int centerY;
    // Side of the square the rings fit in; the outer ring's radius is radius / 2.
    public int radius;
    // Distance from the view edge to that square, on each side.
    public int inset;
    // Distance from the outer ring to the inner one.
    public int inset2;
    public int dotRadius;
    public float labelSize;

    public BaseCanvasView(Context context) {
        super(context);
    }

    public void initPaint() {
        sharedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /** Filled dot of dotRadius at the centre, in the theme colour. */
    public void drawCenter(Canvas canvas) {
        Paint paint = sharedPaint;
        paint.setAntiAlias(true);
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        ColorHelper.applyColor("#", metrics.themeColor, paint);
        canvas.drawCircle(centerX, centerY, dotRadius, paint);
    }

    /**
     * Dashed ring just inside radius / 2, in the theme colour. For width 400 (stroke unit 11)
     * the dashes are 11 on and 11 off, 5 px wide.
     */
    public void drawOuter(Canvas canvas) {
        Paint paint = sharedPaint;
        int strokeUnit = Math.max(metrics.width / 35, 1);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(strokeUnit / 2, 1));
        paint.setPathEffect(new DashPathEffect(new float[]{strokeUnit, strokeUnit}, 0));
        ColorHelper.applyColor("#", metrics.themeColor, paint);
        canvas.drawCircle(centerX, centerY, radius / 2f - strokeUnit / 2f, paint);
    }

    /** Solid half-transparent ring inset2 + a stroke unit inside the outer ring. */
    public void drawInner(Canvas canvas) {
        Paint paint = sharedPaint;
        int strokeUnit = Math.max(metrics.width / 35, 1);
        paint.setAntiAlias(true);
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(strokeUnit / 3, 1));
        ColorHelper.applyColor("#80", metrics.themeColor, paint);
        float r = radius / 2f - inset2 - strokeUnit;
        if (r > 0) {
            canvas.drawCircle(centerX, centerY, r, paint);
        }
    }
}
