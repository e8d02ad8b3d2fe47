/*
 * Draws a stored path outlined in a hex color and a filled dot near the top right, both with one
 * shared paint. Path, size, width and paint are public fields that this class never assigns, and
 * setColorHex repaints only while attached.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.DialStyle;

public final class PathIndicatorView extends RelativeLayout implements DialStyle {

    public Path path;
    public int size;
    public int width;

    public Paint paint;

    public PathIndicatorView(Context context) {
        super(context);
    }

    public String color;

    @Override
    public void setColorHex(String color) {

        this.color = color;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {

    }

    @Override
    public void refresh() {

    }

    public boolean attached;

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

        paint.setColor(Color.parseColor("#" + color));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Dot of radius size/3 at (width - size, 2 * size); size 30 and width 300 put it at (270,
        // 60) with radius 10.
        canvas.drawCircle(width - size, size * 2, size / 3, paint);
    }
}
