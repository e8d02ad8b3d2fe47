/*
 * Renders a fixed line ornament whose whole geometry comes from public fields set by the caller.
 * shapeWidth and shapeHeight bound it, insetX, stepSize and strokeUnit set the corner offsets, and
 * lowerY places the inner shape. setColorHex repaints at once while attached, and otherwise keeps
 * the new color for the next draw.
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

/**
 * Draws an open outer frame and an inner trapezoid, both stroked in colorHex. strokePaint and
 * outlinePath must be assigned before the first draw, because onDraw uses them unchecked.
 * setTypeface and refresh do nothing.
 */
public final class OutlineShapeView extends RelativeLayout implements DialStyle {
    public static final int NO_OFFSET = 0;
    public String colorHex;
    public int shapeWidth;
    public int shapeHeight;
    public int strokeUnit;
    public int stepSize;
    public int insetX;
    public int lowerY;
    public Paint strokePaint;
    public Path outlinePath;
    public boolean attached;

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
    public void setColorHex(String color) {
        colorHex = color;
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
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses integer division: a strokeUnit of 12 draws 2-pixel lines, and any value below 6
        // gives width 0.
        strokePaint.setStrokeWidth(strokeUnit / 6);
        strokePaint.setStyle(Paint.Style.STROKE);
        ColorHelper.applyColor(new StringBuilder("#"), colorHex, strokePaint);
        // Outer frame outline
        outlinePath.reset();
        // Each right-side point mirrors a left-side one as shapeWidth - x. The path starts and
        // ends on the top edge (y 0) without closing, so the frame is open at the top. For
        // shapeWidth 600, its bottom edge runs from x 100 to 500 at shapeHeight - stepSize.
        outlinePath.moveTo(insetX + strokeUnit, NO_OFFSET);
        outlinePath.lineTo(insetX, stepSize + strokeUnit);
        outlinePath.lineTo(insetX + stepSize, strokeUnit * 2);
        outlinePath.lineTo(shapeWidth / 20, shapeHeight / 2 - strokeUnit);
        outlinePath.lineTo(shapeWidth / 6, shapeHeight - stepSize);
        outlinePath.lineTo(shapeWidth - shapeWidth / 6, shapeHeight - stepSize);
        outlinePath.lineTo(shapeWidth - shapeWidth / 20, shapeHeight / 2 - strokeUnit);
        outlinePath.lineTo(shapeWidth - (insetX + stepSize), strokeUnit * 2);
        outlinePath.lineTo(shapeWidth - insetX, stepSize + strokeUnit);
        outlinePath.lineTo(shapeWidth - (insetX + strokeUnit), NO_OFFSET);
        canvas.drawPath(outlinePath, strokePaint);
        // Inner trapezoid at the lower line
        outlinePath.reset();
        // The path starts at the lower left, rises to the top left, crosses to the top right and
        // drops to the lower right. It is never closed, so the bottom side is not drawn.
        outlinePath.moveTo(insetX + stepSize, lowerY + stepSize);
        outlinePath.lineTo(insetX + strokeUnit * 2, lowerY - stepSize);
        outlinePath.lineTo(shapeWidth - (insetX + strokeUnit * 2), lowerY - stepSize);
        outlinePath.lineTo(shapeWidth - (insetX + stepSize), lowerY + stepSize);
        canvas.drawPath(outlinePath, strokePaint);
    }

    public OutlineShapeView(Context context) {
        super(context);
    }
}
