/*
 * Draws an open stroked frame whose left edge has a gap between height/3 and height - height/10,
 * with a filled dot at each end of that gap, plus an arc inside bounds. Sizes, the centre, the
 * radius and the left inset are public fields set from outside before drawing.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.lwsipl.modernlauncher2.customkeyboard.ColorHelper;
import theme.DialStyle;

/**
 * Draws a stroked frame, a quarter arc and two dots, all coloured from colorHex.
 */
public final class ShapeIconWidget extends RelativeLayout implements DialStyle {

    public ShapeIconWidget(final Context context) {
        super(context);
    }

    public int width;
    public int height;
    public int unit;
    public Paint paint;
    public Path path;
    public RectF bounds;
    public String colorHex;
    public int centerX;
    public int centerY;
    public int radius;
    public int left;
    public boolean attached;
    public int minSide;

    @Override
    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
        if (attached) invalidate();
    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void refresh() {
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
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // unit / 6 is integer division, e.g. unit 10 gives stroke width 1, and any unit below 6
        // gives 0.
        paint.setStrokeWidth(unit / 6);

        ColorHelper.applyColor(ColorHelper.applyStyle(paint, Paint.Style.STROKE, "#"), colorHex, paint);
        path.reset();
        path.moveTo(left, height / 3);
        path.lineTo(left, unit / 8);
        path.lineTo(width - left, unit / 8);
        // The right and bottom edges use getHeight(), the laid-out height, while the gap ends use
        // the height field.
        path.lineTo(width - left, getHeight());
        path.lineTo(left, getHeight());
        path.lineTo(left, height - height / 10);

        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawPath(path, paint);

        // The arc starts at 90 degrees (straight down) and sweeps 90 clockwise to 180, tracing the
        // lower-left quarter of the circle.
        canvas.drawArc(bounds, 90, 90, false, paint);

        paint.setStrokeWidth(unit / 7);
        // paint stays in FILL after this draw; the next onDraw passes Paint.Style.STROKE to
        // applyStyle before stroking again.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(unit / 3, height / 3, unit / 5, paint);
        canvas.drawCircle(unit / 3, height - height / 10, unit / 5, paint);
    }
}
