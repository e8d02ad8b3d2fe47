/*
 * Draws one circle centred on centerX/centerY and, while animating is set, runs scaleAnimation on
 * the whole view so the circle pulses. setColorHex and setAnimating always store their value, but
 * they only redraw, start or clear the animation while the view is attached. onAttachedToWindow
 * replays the stored animating flag, so the flag may be set before the view is shown. The public
 * fields, including paint, are assigned from outside, and paint must be set before the first draw.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.lwsipl.modernlauncher2.customkeyboard.ColorHelper;
import theme.DialStyle;
import anim.AnimatedView;

/**
 * Style dial = círculo pulsante.
 */
public final class PulseCircleView extends RelativeLayout implements DialStyle, AnimatedView {

    public int centerX;
    public int centerY;
    public int radius;
    public String colorHex;
    public Paint paint;

    public ScaleAnimation scaleAnimation;

    public boolean animating;
    public boolean attached;

    public PulseCircleView(Context context) {
        super(context);
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        //no-op
    }

    @Override
    public final void setColorHex(String colorHex) {
        this.colorHex = colorHex;
        // While detached the new colour is only kept, and the next draw uses it.
        if (attached) invalidate();
    }

    @Override
    public final void refresh() {
        //no-op
    }

    @Override
    public final void setAnimating(boolean animating) {
        this.animating = animating;
        if (attached) {
            if (animating) {
                if (scaleAnimation != null) startAnimation(scaleAnimation);
            } else {
                clearAnimation();
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (animating) {
            // With a null scaleAnimation the view stays still even when animating is true.
            if (scaleAnimation != null) startAnimation(scaleAnimation);
        } else {
            clearAnimation();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared first so later setColorHex and setAnimating calls only store their values.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A fresh StringBuilder holding "#BF" is passed to ColorHelper each draw, together with
        // colorHex and paint, before the circle is drawn.
        ColorHelper.applyColor(new StringBuilder("#BF"), colorHex, paint);
        // The drawn radius is six times the radius field, so radius 10 gives a 60 px circle.
        canvas.drawCircle(centerX, centerY, radius * 6, paint);
    }
}
