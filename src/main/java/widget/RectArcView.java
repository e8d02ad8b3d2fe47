package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.lwsipl.modernlauncher2.customkeyboard.ColorHelper;

import theme.DialStyle;

public final class RectArcView extends RelativeLayout implements DialStyle {
  public String colorHex;
  public Paint paint;
  public RectF bounds;

  public int inset;
  public int frameWidth;
  public int top;
  public int rightX;
  public int radius;
  public boolean attached;

  public RectArcView(Context context) {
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
    ColorHelper.applyColor(new StringBuilder("#"), colorHex, paint);
    // Style and stroke width come from whoever set up paint. The bottom edge follows the laid-out
    // height.
    canvas.drawRect(inset / 2, inset / 2, frameWidth - inset / 2, getHeight(), paint);
    bounds.set(rightX - radius, top - radius, rightX + radius, top + radius);
    // Angles run clockwise from three o'clock, so this arc is the bottom-left quarter around
    // (rightX, top). The next one sweeps back from 90 to 0, the bottom-right quarter around (inset,
    // top).
    canvas.drawArc(bounds, 90.f, 90.f, false, paint);
    bounds.set(inset - radius, top - radius, inset + radius, top + radius);
    canvas.drawArc(bounds, 90.f, -90.f, false, paint);
  }
}
