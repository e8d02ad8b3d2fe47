/*
 * Draws a spinner: a faint full circle plus four full-colour 50-degree arcs, rotated by a view
 * animation while spinning is on. setAnimating stores the flag and then starts or clears
 * spinAnimation. onAttachedToWindow applies the flag again, so a spin request survives a detach.
 * paint, bounds, the sizes and the animation are all supplied from outside.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import com.lwsipl.modernlauncher2.customkeyboard.ColorHelper;

import anim.AnimatedView;
import theme.DialStyle;

public final class SpinnerView2 extends RelativeLayout implements DialStyle, AnimatedView {
  public String colorHex;
  public Paint paint;
  public RectF bounds;

  public int width;
  public int height;
  public boolean attached;

  public int strokeWidth;
  public RotateAnimation spinAnimation;
  public boolean spinning;

  public SpinnerView2(Context context) {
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

  /**
   * Determines whether the view should spin
   */
  @Override
  public void setAnimating(boolean spinning) {
    this.spinning = spinning;
    if (spinning) {
      // With no animation assigned, the flag is still kept, so a later attach can start spinning
      // once spinAnimation is set.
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
    // Reapplies the stored flag, so setAnimating(true) called while detached takes effect on
    // attach.
    if (spinning) {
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

    paint.setStrokeWidth(strokeWidth / 3);

    paint.setStyle(Paint.Style.STROKE);


    ColorHelper.applyColor(new StringBuilder("#99"), colorHex, paint);
    // The faint circle lies inside the arcs' band: width 200 and strokeWidth 12 give radius 100 -
    // 12 - 6 = 82, drawn at stroke width 4.
    canvas.drawCircle(width / 2, height / 2, width / 2 - strokeWidth - strokeWidth / 2, paint);
    ColorHelper.applyColor(new StringBuilder("#"), colorHex, paint);
    paint.setStrokeWidth(strokeWidth);
    // The arcs start 90 degrees apart at 20, 110, 200 and 290, so each 50-degree arc leaves a
    // 40-degree gap before the next one.
    canvas.drawArc(bounds, 20, 50, false, paint);
    canvas.drawArc(bounds, 110, 50, false, paint);
    canvas.drawArc(bounds, 200, 50, false, paint);
    canvas.drawArc(bounds, 290, 50, false, paint);
  }
}
