/*
 * Draws a themed dial on a BaseCanvasView. The constructor derives every size once from the
 * ScreenMetrics width, and onDraw chooses a drawing by mode. Mode 0, and any mode other than 0 or
 * 1, paints a black disc, two theme-colour outlines and a wide dashed ring, then calls drawCenter,
 * drawOuter and drawInner. Mode 1 calls only those three helpers. All drawing goes through the
 * inherited sharedPaint, so each step starts from whatever paint state the previous step left.
 */
package app.graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.lwsipl.modernlauncher2.customkeyboard.ColorHelper;

import canvasview.BaseCanvasView;
import app.core.ScreenMetrics;

public final class DashedCircleView extends BaseCanvasView {
    public final int mode;
    public final int circleRadius;
    public final int strokeUnit;
    /**
     * Built once, with a dash length of strokeUnit and a gap of strokeUnit plus a third of it;
     * strokeUnit 20 gives 20 on and 26 off.
     */
    public final DashPathEffect dashEffect;

    public DashedCircleView(Context context, ScreenMetrics metrics, int mode) {
        super(context);

        this.mode = mode;
        this.metrics = metrics;
        initPaint();
        // Integer maths, left to right: width 700 and gapPercent 10 give 7000/100 = 70, then
        // 70*15/100 = 10.
        gap = metrics.gapPercent * metrics.width / 100 * 15 / 100;
        centerY = centerX = metrics.width / 2;
        // With the numbers above, radius is 690 and inset is 350 - 345 = 5.
        radius = metrics.width - gap;
        inset = metrics.width / 2 - radius / 2;
        inset2 = inset;
        // Pulls the ring in from the half-width by a sixth of the border width; width 700 and
        // borderWidth 30 give 350 - 5 = 345.
        circleRadius = metrics.width / 2 - metrics.borderWidth / 6;

        // A 35th of the width sets every stroke width and dash length here; width 700 gives 20.
        strokeUnit = metrics.width / 35;
        dashEffect = new DashPathEffect(new float[]{strokeUnit, strokeUnit + strokeUnit / 3}, 0);
        // Mode 2 leaves the dot radius and label size untouched
        if (mode != 2) {
            // Multiplies before dividing, so width 700 and dotPercent 3 give 2100/100 = 21.
            dotRadius = metrics.width * metrics.dotPercent / 100;
            labelSize = metrics.width * 1.25f;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint paint = sharedPaint;

        // Any mode other than 0 or 1, mode 2 included, takes the default branch.
        switch (mode) {
            case 0:
                super.onDraw(canvas);
                paint.setStrokeWidth(strokeUnit / 2);
                paint.setColor(Color.parseColor("#000000"));
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // Clears what earlier draws left on the shared paint, so the settings that follow
                // start from defaults.
                paint.reset();
                paint.setAntiAlias(true);
                paint.setStrokeWidth(strokeUnit / 2);
                paint.setColor(Color.parseColor("#000000"));
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                canvas.drawCircle(centerX, centerY, circleRadius, paint);
                ColorHelper.applyColor(ColorHelper.applyStyle(paint, Paint.Style.STROKE, "#"), metrics.themeColor,
                        paint);
                canvas.drawCircle(centerX, centerY, circleRadius, paint);
                // The second outline sits at three quarters of circleRadius.
                canvas.drawCircle(centerX, centerY, circleRadius - circleRadius / 4, paint);
                // Four and a half units wide: strokeUnit 20 gives 90, centred 40 pixels inside
                // circleRadius.
                paint.setStrokeWidth(strokeUnit * 4 + strokeUnit / 2);
                ColorHelper.applyColor(new StringBuilder("#99"), metrics.themeColor, paint);
                paint.setPathEffect(dashEffect);
                canvas.drawCircle(centerX, centerY, circleRadius - strokeUnit * 2, paint);
                // The reset keeps the ring's dash, width and colour away from the three helper
                // draws.
                paint.reset();
                drawCenter(canvas);
                drawOuter(canvas);
                drawInner(canvas);
                return;
            case 1:
                super.onDraw(canvas);
                // Mode 1 draws only the helper layers, on top of what super.onDraw painted.
                drawCenter(canvas);
                drawOuter(canvas);
                drawInner(canvas);
                return;
            default:
                super.onDraw(canvas);
                paint.setStrokeWidth(strokeUnit / 2);
                paint.setColor(Color.parseColor("#000000"));
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.reset();
                paint.setAntiAlias(true);
                paint.setStrokeWidth(strokeUnit / 2);
                paint.setColor(Color.parseColor("#000000"));
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                canvas.drawCircle(centerX, centerY, circleRadius, paint);
                ColorHelper.applyColor(ColorHelper.applyStyle(paint, Paint.Style.STROKE, "#"), metrics.themeColor,
                        paint);
                canvas.drawCircle(centerX, centerY, circleRadius, paint);
                canvas.drawCircle(centerX, centerY, circleRadius - circleRadius / 4, paint);
                paint.setStrokeWidth(strokeUnit * 4 + strokeUnit / 2);
                ColorHelper.applyColor(new StringBuilder("#99"), metrics.themeColor, paint);
                paint.setPathEffect(dashEffect);
                canvas.drawCircle(centerX, centerY, circleRadius - strokeUnit * 2, paint);
                // The paint is not reset here, so the helpers start with the ring's dash effect,
                // wide stroke and colour still set.
                drawCenter(canvas);
                drawOuter(canvas);
                drawInner(canvas);
        }
    }
}
