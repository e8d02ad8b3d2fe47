/*
 * Draws dial rings on a plain RelativeLayout whose paint, dash effect, sizes and colour are all
 * assigned from outside, and spins them with spinAnimation while checked. setAnimating stores
 * checked even while the view is detached, and onAttachedToWindow reapplies it on each attach. The
 * attached flag limits setColorHex to invalidating only while the view is shown.
 */
package app.graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import com.lwsipl.modernlauncher2.customkeyboard.ColorHelper;

import anim.AnimatedView;
import theme.DialStyle;

/**
 * Spins while checked. Each draw paints a black disc, two outlines in the theme colour and a wide
 * dashed ring.
 */
public final class RotatingCircleView extends RelativeLayout implements DialStyle, AnimatedView {
    public Paint paint;
    public DashPathEffect dashEffect;
    public RotateAnimation spinAnimation;
    /**
     * These, and paint, must be assigned before the first draw, because onDraw uses them with no
     * checks.
     */
    public int strokeWidth, radius, centerX, centerY;
    public String colorHex;
    public boolean checked;
    public boolean attached;

    @Override
    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
        if (attached) invalidate();
    }

    public RotatingCircleView(Context context) {
        super(context);
    }

    @Override
    public void refresh() {
    }

    @Override
    public void setTypeface(Typeface typeface) {

    }

    @Override
    public void setAnimating(boolean checked) {
        // The state is stored first so onAttachedToWindow can reapply it. If spinAnimation is
        // null, checking only records the flag.
        this.checked = checked;
        if (checked) {
            if (spinAnimation != null) {
                startAnimation(spinAnimation);
            }
        } else {
            clearAnimation();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Restarts or clears the spin on every attach to match checked, so a value set while
        // detached takes effect once the view is shown.
        if (checked) {
            if (spinAnimation != null) {
                startAnimation(spinAnimation);
            }
        } else {
            clearAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dash set for the ring below would otherwise stay on the paint for the next draw.
        paint.setPathEffect(null);
        // Integer halving: strokeWidth 20 gives outlines 10 wide, and the dashed ring below 90
        // wide, centred 40 inside radius.
        paint.setStrokeWidth(strokeWidth / 2);
        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        ColorHelper.applyColor(new StringBuilder("#"), colorHex, paint);
        canvas.drawCircle(centerX, centerY, radius, paint);
        // The inner outline sits at three quarters of radius.
        canvas.drawCircle(centerX, centerY, radius - radius / 4, paint);
        paint.setStrokeWidth(strokeWidth * 4 + strokeWidth / 2);
        ColorHelper.applyColor(new StringBuilder("#99"), colorHex, paint);
        paint.setPathEffect(dashEffect);
        canvas.drawCircle(centerX, centerY, radius - strokeWidth * 2, paint);
    }

}
