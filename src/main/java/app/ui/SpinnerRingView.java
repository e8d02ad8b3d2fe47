/*
 * Draws three concentric full rings around centerX/centerY plus two thick 40-degree arcs on the
 * middle ring, and spins the whole view with rotateAnimation while animating is set. The outer and
 * inner rings are thin and white, and the middle ring and its arcs take the colour given to
 * setColorHex. All sizes come from diameter/3 and strokeUnit, and the single RectF arcBounds is
 * reset before each ring. Attachment works as in the pulse dial: setters store their values but
 * act only while attached, and onAttachedToWindow replays the animating flag.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import geometry.ArcMath;
import theme.DialStyle;
import anim.AnimatedView;
import com.lwsipl.modernlauncher2.customkeyboard.ColorHelper;

/**
 * Style dial = anillos concéntricos con dos arcos que giran.
 */
public final class SpinnerRingView extends RelativeLayout implements DialStyle, AnimatedView {

    /**
     * Start angle for the full 360-degree rings.
     */
    public static final int START_INDEX = 0;

    public int diameter;
    public int centerX;
    public int centerY;
    public int strokeUnit;
    public String color;
    public float touchX;
    public Paint paint;
    public RectF arcBounds;

    public RotateAnimation rotateAnimation;

    public boolean animating;
    public boolean attached;

    public SpinnerRingView(Context context) {
        super(context);
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        //no-op
    }

    @Override
    public final void setColorHex(String colorHex) {
        this.color = colorHex;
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
                if (rotateAnimation != null) startAnimation(rotateAnimation);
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
            if (rotateAnimation != null) startAnimation(rotateAnimation);
        } else {
            clearAnimation();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared before super so that later setters only store their values.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.WHITE);
        // Integer division: strokeUnit 12 gives width 2, and any strokeUnit under 6 gives 0.
        paint.setStrokeWidth(strokeUnit / 6);
        // Outermost ring has radius diameter/3 + 2.5 strokeUnit. With diameter 300, strokeUnit 12
        // and centerX 200, the box runs from 70 to 330, a radius of 130.
        arcBounds.set(centerX - diameter / 3 - strokeUnit * 2 - (strokeUnit / 2),
                centerY - diameter / 3 - strokeUnit * 2 - (strokeUnit / 2),
                centerX + diameter / 3 + strokeUnit * 2 + (strokeUnit / 2),
                centerY + diameter / 3 + strokeUnit * 2 + (strokeUnit / 2));
        canvas.drawArc(arcBounds, START_INDEX, 360, false, paint);
        // Innermost ring has radius diameter/3 + strokeUnit/2, which is 106 with the same numbers.
        arcBounds.set(centerX - diameter / 3 - (strokeUnit / 2),
                centerY - diameter / 3 - (strokeUnit / 2),
                centerX + diameter / 3 + (strokeUnit / 2),
                centerY + diameter / 3 + (strokeUnit / 2));
        canvas.drawArc(arcBounds, START_INDEX, 360, false, paint);
        paint.setStrokeWidth(strokeUnit / 5);
        // From here on paint uses the dial colour instead of white.
        ColorHelper.applyColor(new StringBuilder("#"), color, paint);
        // Middle ring, with a horizontal radius of diameter/3 + 1.5 strokeUnit (118 with the
        // numbers above). Its top edge comes from ArcMath.innerEdge, not from centerY directly.
        arcBounds.set(centerX - diameter / 3 - (strokeUnit) - (strokeUnit / 2),
                ArcMath.innerEdge(diameter, 3, centerY, strokeUnit) - (strokeUnit / 2),
                centerX + diameter / 3 + (strokeUnit) + (strokeUnit / 2),
                centerY + diameter / 3 + (strokeUnit) + (strokeUnit / 2));
        canvas.drawArc(arcBounds, START_INDEX, 360, false, paint);
        // Thicker stroke for the two arcs, 36 for strokeUnit 12. The arcs reuse the middle ring's
        // bounds.
        paint.setStrokeWidth(strokeUnit * 3);
        // Two 40-degree arcs lie 180 degrees apart, covering 40 to 80 and 220 to 260 degrees, and
        // rotating the view carries them around the ring.
        canvas.drawArc(arcBounds, 40, 40, false, paint);
        canvas.drawArc(arcBounds, 220, 40, false, paint);
    }
}
