/*
 * Strokes a path supplied from outside and adds a small dot, both in the full colour. paint, path
 * and the sizes are assigned externally, and setColorHex redraws only while attached.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.lwsipl.modernlauncher2.customkeyboard.ColorHelper;

import theme.DialStyle;

public final class PathDotView extends RelativeLayout implements DialStyle {
  public String colorHex;
  public Paint paint;
  public Path path;

  public int width;
  public int height;
  public int radius;

  public boolean attached;

  public PathDotView(Context context) {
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
    paint.setStyle(Paint.Style.STROKE);
    canvas.drawPath(path, paint);
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    // The dot sits right of centre near the bottom: width 100, height 80 and radius 20 give centre
    // (80, 60) and radius 5. FILL_AND_STROKE widens it by half the stroke width.
    canvas.drawCircle(width / 2 + radius + radius / 2, height - height / 4, radius / 4, paint);
  }
}
