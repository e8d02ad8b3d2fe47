/*
 * Shows a dashed circle in a hex color that can spin continuously. The constructor fixes its
 * geometry, the dashed paint and a linear 30-second RotateAnimation that repeats forever.
 * setAnimating and onAttachedToWindow share the spinning and attached flags: the flag is always
 * stored, but the animation is started or cleared only while attached, so a value set before
 * attaching is applied on attach.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import anim.AnimatedView;
import theme.DialStyle;
import com.lwsipl.modernlauncher2.customkeyboard.ColorHelper;

public final class SpinnerView extends RelativeLayout implements DialStyle, AnimatedView {

    public final RotateAnimation rotation;
    public int centerX;
    public int centerY;
    public int radius;
    public int unit;

    public String color = "";
    public boolean spinning;

    public boolean attached = false;
    public Paint paint;

    public SpinnerView(int width, int height, Context context, String color, boolean spinning) {
        super(context);
        // Only with a nonzero size. unit is width/35 and radius is half the smaller side minus
        // unit, so 350x200 gives unit 10, radius 90 and center (175, 100).
        if (width != 0 || height != 0) {
            unit = width / 35;
            this.color = color;
            radius = 0;
            if (height < width)
                radius = (height / 2) - unit;
            else
                radius = (width / 2) - unit;
            centerX = width / 2;
            centerY = height / 2;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            ColorHelper.applyColor("#", color, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(unit / 2);
            // Dashes are unit/2 long with gaps of one unit, which is 5 and 10 px for unit 10.
            paint.setPathEffect(new DashPathEffect(new float[]{unit / 2, unit}, 0));
        }
        this.spinning = spinning;
        float pivotX = width/2, pivotY;
        // pivotY copies pivotX, so both are width/2 pixels from the view's origin.
        pivotY = pivotX;
        rotation = new RotateAnimation(0, 360, pivotX, pivotY);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(Animation.INFINITE); //repeat forever
        rotation.setDuration(30000L);
    }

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

    @Override
    public void setAnimating(boolean spinning) {
        this.spinning = spinning;
        if (attached) {
            if (spinning) {
                if (rotation != null) {
                    startAnimation(rotation);
                }
            } else {
                clearAnimation();
            }
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set before starting, so later setAnimating calls act immediately.
        attached = true;
        if (spinning) {
            if (rotation != null) {
                startAnimation(rotation);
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
        paint.setColor(Color.parseColor("#" + color));
        // Circle radius is radius/2 + 2 * unit, 65 for the example.
        canvas.drawCircle(centerX, centerY, (radius/2) + unit*2, paint);
    }
}
