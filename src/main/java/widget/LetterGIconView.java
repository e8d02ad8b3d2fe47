/*
 * Draws a letter-G badge: a closed shape whose left side curves outward, filled with a faint tint
 * and outlined in full colour; two mirrored bracket strokes with a ring on the right; and a "G"
 * laid along a horizontal line. paint, textPaint, path and all geometry fields are assigned from
 * outside. onDraw rebuilds the one path object three times per pass. The colour and typeface
 * setters store the value and redraw only while attached.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lwsipl.modernlauncher2.customkeyboard.ColorHelper;

import theme.DialStyle;

public final class LetterGIconView extends RelativeLayout implements DialStyle {
  public String colorHex;
  public Paint paint;
  public Typeface typeface;
  public TextPaint textPaint;
  public Path path;

  public int width;
  public int height;
  public int unit;
  public int inset;
  public int margin;
  public int curve;
  public int step;
  public float touchX;
  public boolean attached;

  public LetterGIconView(Context context) {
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
    this.typeface = typeface;
    if (attached) {
      invalidate();
    }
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

    paint.setStrokeWidth(unit / 2);
    paint.setStyle(Paint.Style.FILL);
    ColorHelper.applyColor(new StringBuilder("#40"), colorHex, paint);
    // The reset is needed because the path object is reused, and without it the previous pass's
    // shapes would be appended and drawn again.
    path.reset();
    path.moveTo(width - inset, margin);
    path.lineTo(unit * 5, margin);
    // The control point lies left of x = 0, so the curve bulges left: at its midpoint x = (5u +
    // 2·(-2u) + 5u) / 4 = 1.5u, which is 15 for unit 10.
    path.quadTo(-unit * 2, curve, unit * 5, height - margin);
    path.lineTo(width - inset, height - margin);
    path.lineTo(width - inset, margin);
    canvas.drawPath(path, paint);


    paint.setStrokeWidth(unit / 2);
    paint.setStyle(Paint.Style.STROKE);
    ColorHelper.applyColor(new StringBuilder("#"), colorHex, paint);
    canvas.drawPath(path, paint);

    path.reset();
    path.moveTo(width, margin);
    path.lineTo(width - unit * 3, margin);
    path.lineTo(width - unit * 6, step);
    path.lineTo(width - inset, step);

    // A second moveTo starts a separate subpath, so the lower bracket, which mirrors the upper
    // one, is not joined to it.
    path.moveTo(width, height - margin);
    path.lineTo(width - unit * 3, height - margin);
    path.lineTo(width - unit * 6, height - step);
    path.lineTo(width - inset, height - step);
    canvas.drawPath(path, paint);
    canvas.drawCircle(width - unit * 4, height / 2, unit * 2, paint);

    path.reset();
    path.moveTo(width / 10, height / 8 + curve);
    // The text baseline runs along this segment; width 200 puts it from x = 20 to x = 125, and the
    // typeface is applied again on every draw.
    path.lineTo(width / 2 + width / 8, height / 8 + curve);
    textPaint.setTypeface(typeface);
    canvas.drawTextOnPath("G", path, 0, 0, textPaint);
  }
}
