/*
 * Draws a ring badge around (centerX, centerY). A disc of the given radius is tinted translucently
 * over an opaque black base, a smaller black disc covers its middle, and both circles are outlined
 * in full colour. paint, bounds and the sizes come from outside, and the colour setter redraws
 * only while attached.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.lwsipl.modernlauncher2.customkeyboard.ColorHelper;

import theme.DialStyle;

public final class RingDotView extends RelativeLayout implements DialStyle {
    public String colorHex;
    public Paint paint;
    public RectF bounds;
    public int centerX;
    public int centerY;
    public int size;
    public int radius;

    public boolean attached;

    public RingDotView(Context context) {
        super(context);
    }

    @Override
    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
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

        paint.setStrokeWidth(size / 4);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        paint.setColor(Color.parseColor("#000000"));
        // A 360-degree arc covers the whole oval. With FILL_AND_STROKE the black base reaches half
        // a stroke beyond the radius, so the tint drawn next sits on black rather than on whatever
        // lies behind the view.
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setStyle(Paint.Style.FILL);
        ColorHelper.applyColor(new StringBuilder("#4D"), colorHex, paint);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#000000"));
        // The inner radius is size * 3 + radius / 2. Size 4 and radius 40 give 32, which leaves an
        // 8-pixel tinted band; size 8 would give 44 and cover the band completely.
        canvas.drawCircle(centerX, centerY, size * 3 + radius / 2, paint);
        ColorHelper.applyColor(new StringBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(bounds, 0, 360, false, paint);
        canvas.drawCircle(centerX, centerY, size * 3 + radius / 2, paint);
    }
}
