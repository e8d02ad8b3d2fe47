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
  public String text;
  public Paint paint;
  public Path path;

  public int width;
  public int unit;
  public int centerY;

  public boolean attached;

  public DotsPathView(Context context) {
    super(context);
  }

  @Override
  public void setText(String text) {
    this.text = text;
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

    // The path is first filled with a wide tinted stroke, then outlined on top. Width 24 gives
    // strokes of 3 and 4.
    paint.setStrokeWidth(width / 8);
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    ColorHelper.applyColor(new StringBuilder("#66"), text, paint);
    canvas.drawPath(path, paint);


    paint.setStrokeWidth(width / 6);
    paint.setStyle(Paint.Style.STROKE);
    ColorHelper.applyColor(new StringBuilder("#"), text, paint);
    canvas.drawPath(path, paint);
    // Two sets of three concentric rings, at x = 0 and x = unit. Width 24 and unit 42 give radii 7
    // + 24 = 31, 6 + 18 = 24 and 5 + 8 = 13.
    canvas.drawCircle(0, centerY, unit / 6 + width, paint);
    canvas.drawCircle(0, centerY, unit / 7 + width - width / 4, paint);
    canvas.drawCircle(0, centerY, unit / 8 + width / 3, paint);
    canvas.drawCircle(unit, centerY, unit / 6 + width, paint);
    canvas.drawCircle(unit, centerY, unit / 7 + width - width / 4, paint);
    canvas.drawCircle(unit, centerY, unit / 8 + width / 3, paint);
  }
}
