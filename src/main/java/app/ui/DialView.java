/*
 * Draws a circular dial made of concentric rings, tick arcs, a ring of dots and a centre hub with
 * two small triangles. Every size is derived from unit and measured inward from outerRadius around
 * centerX, centerY. The owner fills in the public geometry fields and the shared paint, bounds,
 * path and dash effects, then sets a colour through setColorHex, which redraws only while the view
 * is in a window. Each onDraw runs the same fixed sequence, reusing radius, x, y and the other
 * coordinate fields as scratch values and changing paint state step by step, so the order of the
 * steps decides how each shape looks.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import com.lwsipl.modernlauncher2.customkeyboard.ColorHelper;
import theme.DialStyle;

/**
 * Geometry and drawing objects are public fields set from outside and none is created here, so
 * paint, bounds and path must be assigned before the first draw or onDraw throws on them.
 */
public final class DialView
        extends RelativeLayout
        implements DialStyle
{
    /**
     * Base length that every inset, stroke width and radius step scales from; integer division
     * rounds small values down, e.g. unit 10 gives unit/3 = 3 and unit/5 = 2.
     */
    public int unit;
    /**
     * Scratch value rewritten before each ring in onDraw; after a draw it holds only the last
     * ring's radius.
     */
    public int radius;
    /**
     * Together with y, a scratch point filled from ColorHelper.polarX and polarY before each dot
     * or triangle corner is drawn.
     */
    public float x;

    public Path path;

    public RectF bounds;

    public float y;
    /**
     * Triangle corners: the start point lies near the centre, and the third and fourth points are
     * outer corners of the right and left triangles.
     */
    public float startX, startY, thirdX, thirdY, fourthX, fourthY;
    /**
     * Colour text passed to ColorHelper.applyColor after a "#" or "#80" prefix; it stays null
     * until setColorHex is called.
     */
    public String colorHex;

    public int centerX;
    public int centerY;
    /**
     * Radius of the outermost arc; the inner rings are placed inward from it in steps of unit.
     */
    public int outerRadius;
    public Paint paint;
    public boolean attached;

    /**
     * Used on the thick ring at outerRadius - 10*unit; dashEffectAlt is used on the thin white
     * ring at outerRadius - 11.5*unit.
     */
    public DashPathEffect dashEffect;
    public DashPathEffect dashEffectAlt;

    /**
     * Radians passed to the polar helpers; 20 degrees is written as Math.PI/9.
     */
    public double angle,startAngle,thirdAngle,fourthAngle;

    /**
     * Nothing is allocated here. A ViewGroup skips its own drawing by default, so onDraw runs only
     * if setWillNotDraw(false) is called or a background is set.
     */
    public DialView(Context ctx)
    {
        super(ctx);
    }

    @Override
    public void setColorHex(String value)
    {
        colorHex = value;
        // Without a window there is nothing to redraw. The colorHex is still stored and read as
        // colour input on the next draw; it is never drawn as text.
        if (attached)
        {
            // invalidate must be called on the UI thread; it schedules onDraw instead of drawing
            // at once.
            invalidate();
        }
    }

    /**
     * No-op: nothing is invalidated, so a redraw follows only setColorHex or the view system.
     */
    @Override
    public void refresh()
    {
    }

    /**
     * Ignored, because onDraw draws no text.
     */
    @Override
    public void setTypeface(Typeface typeface)
    {
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow()
    {
        // The flag is cleared before super, so setColorHex calls made during detach do not
        // invalidate.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // The outermost arc uses the full outerRadius; bounds is the square around the circle of
        // the current radius, which drawArc takes.
        radius = outerRadius;
        ColorHelper.applyColor(new StringBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit/2);
        bounds.set(centerX - radius,centerY - radius,centerX + radius,centerY + radius);
        // Arc angles are in degrees, clockwise from 3 o'clock; starting at 290 and sweeping 330
        // ends at 260, which leaves a 30-degree gap around 12 o'clock.
        canvas.drawArc(bounds,290,330,false,paint);

        paint.setStrokeWidth(unit/4);
        // Each side is inset by unit/3, so this full circle sits just inside the gapped arc; with
        // unit 10 its radius is outerRadius - 3.
        bounds.set(centerX - radius + unit/3,centerY - radius + unit/3,centerX + radius - unit/3,centerY + radius - unit/3);
        canvas.drawArc(bounds,0,360,false,paint);

        paint.setStrokeWidth(unit);
        bounds.set(centerX - radius + unit/2,centerY - radius + unit/2,centerX + radius - unit/2,centerY + radius - unit/2);
        // Six unit-wide tick arcs span 310-330, 30-50, 90-110, 115-135, 150-220 and 230-250
        // degrees.
        canvas.drawArc(bounds,310,20,false,paint);
        canvas.drawArc(bounds,30,20,false,paint);
        canvas.drawArc(bounds,90,20,false,paint);
        canvas.drawArc(bounds,115,20,false,paint);
        canvas.drawArc(bounds,150,70,false,paint);
        canvas.drawArc(bounds,230,20,false,paint);
        paint.setStrokeWidth(unit/5);
        bounds.set(centerX - radius + unit,centerY - radius + unit,centerX + radius - unit,centerY + radius - unit);
        canvas.drawArc(bounds,0,360,false,paint);

        // White replaces the theme colour for the eight segments below; each spans 40 degrees and
        // each starts 45 degrees after the last, leaving 5-degree gaps.
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(unit/2);
        // With outerRadius 200 and unit 10, this ring has radius 150 and the next one 140.
        radius = outerRadius - unit*5;
        bounds.set(centerX - radius,centerY - radius,centerX + radius,centerY + radius);
        canvas.drawArc(bounds,0,40,false,paint);
        canvas.drawArc(bounds,45,40,false,paint);
        canvas.drawArc(bounds,90,40,false,paint);
        canvas.drawArc(bounds,135,40,false,paint);
        canvas.drawArc(bounds,180,40,false,paint);
        canvas.drawArc(bounds,225,40,false,paint);
        canvas.drawArc(bounds,270,40,false,paint);
        canvas.drawArc(bounds,315,40,false,paint);
        // This uses the same colorHex with a "#80" prefix instead of "#".
        ColorHelper.applyColor(new StringBuilder("#80"), colorHex, paint);
        paint.setStrokeWidth(unit);
        radius = outerRadius - unit*5 - unit;
        bounds.set(centerX - radius,centerY - radius,centerX + radius,centerY + radius);
        canvas.drawArc(bounds,0,360,false,paint);

        // The dots below are centred on this same circle, because the same radius expression is
        // repeated inside every polar call (200 - 50 - 20 - 5 = 125 for unit 10); changing one
        // means changing all.
        radius = outerRadius - unit*5 - unit*2 - unit/2;
        paint.setStrokeWidth(4);
        bounds.set(centerX - radius,centerY - radius,centerX + radius,centerY + radius);
        canvas.drawArc(bounds,0,360,false,paint);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
        // FILL_AND_STROKE makes the dots, the hub and the triangles solid; the colour stays white
        // for the dots.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        // ring of 18 dots, 20 degrees apart
        angle = 0;
        x = (float) ColorHelper.polarX(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerX);
        y = (float) ColorHelper.polarY(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerY);
        // The dot radius unit/3 is an integer, so it becomes 0 when unit is 2 or less.
        canvas.drawCircle(x, y, unit / 3, paint);

        angle = Math.PI/9;
        x = (float) ColorHelper.polarX(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerX);
        y = (float) ColorHelper.polarY(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerY);
        canvas.drawCircle(x, y, unit / 3, paint);

        angle = 2*Math.PI/9;
        x = (float) ColorHelper.polarX(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerX);
        y = (float) ColorHelper.polarY(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerY);
        canvas.drawCircle(x, y, unit / 3, paint);

        angle = 3*Math.PI/9;
        x = (float) ColorHelper.polarX(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerX);
        y = (float) ColorHelper.polarY(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerY);
        canvas.drawCircle(x, y, unit / 3, paint);

        angle = 4*Math.PI/9;
        x = (float) ColorHelper.polarX(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerX);
        y = (float) ColorHelper.polarY(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerY);
        canvas.drawCircle(x, y, unit / 3, paint);

        angle = 5*Math.PI/9;
        x = (float) ColorHelper.polarX(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerX);
        y = (float) ColorHelper.polarY(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerY);
        canvas.drawCircle(x, y, unit / 3, paint);

        angle = 6*Math.PI/9;
        x = (float) ColorHelper.polarX(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerX);
        y = (float) ColorHelper.polarY(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerY);
        canvas.drawCircle(x, y, unit / 3, paint);

        angle = 7*Math.PI/9;
        x = (float) ColorHelper.polarX(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerX);
        y = (float) ColorHelper.polarY(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerY);
        canvas.drawCircle(x, y, unit / 3, paint);

        angle = 8*Math.PI/9;
        x = (float) ColorHelper.polarX(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerX);
        y = (float) ColorHelper.polarY(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerY);
        canvas.drawCircle(x, y, unit / 3, paint);

        angle = Math.PI;
        x = (float) ColorHelper.polarX(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerX);
        y = (float) ColorHelper.polarY(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerY);
        canvas.drawCircle(x, y, unit / 3, paint);

        angle = 10*Math.PI/9;
        x = (float) ColorHelper.polarX(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerX);
        y = (float) ColorHelper.polarY(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerY);
        canvas.drawCircle(x, y, unit / 3, paint);

        angle = 11*Math.PI/9;
        x = (float) ColorHelper.polarX(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerX);
        y = (float) ColorHelper.polarY(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerY);
        canvas.drawCircle(x, y, unit / 3, paint);

        angle = 12*Math.PI/9;
        x = (float) ColorHelper.polarX(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerX);
        y = (float) ColorHelper.polarY(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerY);
        canvas.drawCircle(x, y, unit / 3, paint);

        angle = 13*Math.PI/9;
        x = (float) ColorHelper.polarX(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerX);
        y = (float) ColorHelper.polarY(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerY);
        canvas.drawCircle(x, y, unit / 3, paint);

        angle = 14*Math.PI/9;
        x = (float) ColorHelper.polarX(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerX);
        y = (float) ColorHelper.polarY(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerY);
        canvas.drawCircle(x, y, unit / 3, paint);

        angle = 15*Math.PI/9;
        x = (float) ColorHelper.polarX(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerX);
        y = (float) ColorHelper.polarY(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerY);
        canvas.drawCircle(x, y, unit / 3, paint);

        angle = 16*Math.PI/9;
        x = (float) ColorHelper.polarX(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerX);
        y = (float) ColorHelper.polarY(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerY);
        canvas.drawCircle(x, y, unit / 3, paint);

        angle = 17*Math.PI/9;
        x = (float) ColorHelper.polarX(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerX);
        y = (float) ColorHelper.polarY(angle, outerRadius - unit * 5 - unit*2 - unit/2, centerY);
        canvas.drawCircle(x, y, unit / 3, paint);

        // The dots left the paint in fill style, and the dashed ring needs stroke style again.
        paint.setStyle(Paint.Style.STROKE);
        ColorHelper.applyColor(new StringBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(unit*2);
        paint.setPathEffect(dashEffect);
        // Radius outerRadius - 10*unit (100 in the example), drawn 2*unit wide, so the band spans
        // 90 to 110.
        radius = outerRadius - unit*7 - unit*3;
        bounds.set(centerX - radius,centerY - radius,centerX + radius,centerY + radius);
        canvas.drawArc(bounds,0,360,false,paint);
        // reset drops the dash effect, the colour and anti-aliasing together, so colour and
        // anti-aliasing are set again and the dashes do not carry over to the solid ring.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        ColorHelper.applyColor(new StringBuilder("#"), colorHex, paint);

        // This solid 5-pixel ring lies at outerRadius - 9*unit, 110 in the example, on the outer
        // edge of the dashed band.
        radius = outerRadius - unit*7 - unit*2;
        paint.setStrokeWidth(5);
        bounds.set(centerX - radius,centerY - radius,centerX + radius,centerY + radius);
        canvas.drawArc(bounds,0,360,false,paint);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(5);
        paint.setPathEffect(dashEffectAlt);

        // 85 in the example, inside the dashed band.
        radius = outerRadius - unit*7 - unit*4 - unit/2;
        bounds.set(centerX - radius,centerY - radius,centerX + radius,centerY + radius);
        canvas.drawArc(bounds,0,360,false,paint);
        // The second reset clears dashEffectAlt; nothing sets a path effect after this point, so
        // the next onDraw starts its first arcs without dashes.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        ColorHelper.applyColor(new StringBuilder("#"), colorHex, paint);
        // Hub disc of radius 3*unit in the theme colour, with a white dot of radius unit/5 at its
        // centre.
        canvas.drawCircle(centerX,centerY,unit * 3,paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(centerX,centerY,unit / 5,paint);

        // two triangles pointing left and right from the centre
        startAngle = 0;
        // The tip sits on the white centre dot at radius unit/5. The outer corners lie at radius
        // unit*3/2, computed as (unit*3)/2 and so 15 for unit 10, at minus and plus 20 degrees.
        startX = (float) ColorHelper.polarX(startAngle, unit / 5, centerX);
        startY = (float) ColorHelper.polarY(startAngle, unit / 5, centerY);
        angle = -Math.PI/9;
        x = (float) ColorHelper.polarX(angle,unit*3/2,centerX);
        y = (float) ColorHelper.polarY(angle,unit*3/2,centerY);
        thirdAngle = Math.PI/9;
        thirdX = (float) ColorHelper.polarX(thirdAngle,unit*3/2,centerX);
        thirdY = (float) ColorHelper.polarY(thirdAngle,unit*3/2,centerY);

        // Clears the previous contour before building a new one; returning to the start point
        // closes the triangle.
        path.reset();
        path.moveTo(startX, startY);
        path.lineTo(x, y);
        path.lineTo(thirdX,thirdY);
        path.lineTo(startX ,startY);
        canvas.drawPath(path,paint);

        startAngle = Math.PI;
        startX = (float) ColorHelper.polarX(startAngle, unit / 5, centerX);
        startY = (float) ColorHelper.polarY(startAngle, unit / 5, centerY);
        // Mirror image of the first triangle: the tip is at 180 degrees and the corners at 160 and
        // 200 degrees.
        angle = 8*Math.PI/9;
        x = (float) ColorHelper.polarX(angle,unit*3/2,centerX);
        y = (float) ColorHelper.polarY(angle,unit*3/2,centerY);
        fourthAngle = Math.PI + Math.PI/9;
        fourthX = (float) ColorHelper.polarX(fourthAngle,unit*3/2,centerX);
        fourthY = (float) ColorHelper.polarY(fourthAngle,unit*3/2,centerY);

        path.reset();
        path.moveTo(startX, startY);
        path.lineTo(x, y);
        path.lineTo(fourthX,fourthY);
        path.lineTo(startX ,startY);
        canvas.drawPath(path,paint);
    }
}
