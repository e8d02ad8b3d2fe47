/*
 * Draws a tray outline: a polyline whose ends rise, with a small ring at each end, all stroked in
 * the full colour. The constructor builds paint and path once from the given size. Later changes
 * to width or height move the rings but leave the path as it was built.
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

public final class TrayIconView extends RelativeLayout implements DialStyle {
  public String colorHex;
  public Paint paint;
  public Path path;

  public int width;
  public int height;
  public int unit;
  public int inset;

  public boolean attached = false;

  public TrayIconView(int width, int height, Context context, String colorHex) {
    super(context);
    // Setup only happens when a size is given
    if (width != 0 || height != 0) {
      this.width = width;
      this.height = height;
      // Width 300 and height 120 give unit 10, inset 20 and stroke width 7. Any width under 30
      // makes unit 0.
      unit = width / 30;
      this.colorHex = colorHex;
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      path = new Path();
      inset = height / 6;
      paint.setStrokeWidth(unit - unit / 3);
      paint.setStyle(Paint.Style.STROKE);
      ColorHelper.applyColor("#", colorHex, paint);

      // With those numbers the path runs through (20, 100), (40, 110), (260, 110) and (280, 100),
      // so each end rises 10 pixels.
      path.moveTo(unit * 2, height - inset);
      path.lineTo(unit * 4, height - unit);
      path.lineTo(width - unit * 4, height - unit);
      path.lineTo(width - unit * 2, height - inset);
    }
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
    // The colour is taken from colorHex on each draw, so setColorHex shows after invalidate.
    ColorHelper.applyColor(new StringBuilder("#"), colorHex, paint);
    canvas.drawPath(path, paint);

    // The rings are centred on the path's two end points and keep the STROKE style, so they are
    // drawn as outlines of radius unit / 2.
    canvas.drawCircle(unit * 2, height - inset, unit / 2, paint);
    canvas.drawCircle(width - unit * 2, height - inset, unit / 2, paint);
  }
}
