/*
 * Draws a translucent filled path with a full-colour outline, then two triples of concentric rings
 * centred on the line y = centerY at x = 0 and x = trackWidth. paint, path and the size fields are
 * public and assigned from outside. onDraw reads them on every pass, so paint and path must be set
 * before the first draw. setColorHex stores the colour and redraws only while attached, which the
 * window callbacks track; the typeface and refresh hooks do nothing.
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

public final class DotsPathView extends RelativeLayout implements DialStyle {
  public String colorHex;
  public Paint paint;
  public Path path;

  public int strokeUnit;
  public int trackWidth;
  public int centerY;

  public boolean attached;

  public DotsPathView(Context context) {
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

    // The path is first filled with a wide tinted stroke, then outlined on top. strokeUnit 24
    // gives strokes of 3 and 4.
    paint.setStrokeWidth(strokeUnit / 8);
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    ColorHelper.applyColor(new StringBuilder("#66"), colorHex, paint);
    canvas.drawPath(path, paint);


    // The division is integer, so a strokeUnit below 6 gives width 0, which Android draws as a
    // one-pixel hairline.
    paint.setStrokeWidth(strokeUnit / 6);
    paint.setStyle(Paint.Style.STROKE);
    ColorHelper.applyColor(new StringBuilder("#"), colorHex, paint);
    canvas.drawPath(path, paint);
    // Two sets of three concentric rings, at x = 0 and x = trackWidth. strokeUnit 24 and
    // trackWidth 42 give radii 7 + 24 = 31, 6 + 18 = 24 and 5 + 8 = 13.
    canvas.drawCircle(0, centerY, trackWidth / 6 + strokeUnit, paint);
    // The rings keep the second pass's STROKE style and width, so they are outlines in the full
    // colour, not filled discs.
    canvas.drawCircle(0, centerY, trackWidth / 7 + strokeUnit - strokeUnit / 4, paint);
    canvas.drawCircle(0, centerY, trackWidth / 8 + strokeUnit / 3, paint);
    // Rings centred on x = 0 have their left half beyond the view's left edge; this triple repeats
    // the same radii at the right end.
    canvas.drawCircle(trackWidth, centerY, trackWidth / 6 + strokeUnit, paint);
    canvas.drawCircle(trackWidth, centerY, trackWidth / 7 + strokeUnit - strokeUnit / 4, paint);
    canvas.drawCircle(trackWidth, centerY, trackWidth / 8 + strokeUnit / 3, paint);
  }
}
