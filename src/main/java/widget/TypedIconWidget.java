/*
 * Draws one of four small badge styles chosen by type, which is fixed at construction. For type 3
 * the constructor stores size and colour and loads a drawable resource into the drawable field.
 * For any other type it calls configure, which stores them and puts a transparent anti-aliased
 * Paint there. onDraw branches on the same type, using drawable as a Paint for types 0 to 2 and as
 * a Drawable otherwise, and applies colorHex on every draw, so a new colour needs only setColorHex
 * and a redraw. A size of 0 by 0 skips this setup and leaves drawable null.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.lwsipl.modernlauncher2.R;
import com.lwsipl.modernlauncher2.customkeyboard.ColorHelper;
import theme.DialStyle;

public final class TypedIconWidget extends RelativeLayout implements DialStyle {
    /**
     * The type is stored first because configure reads it to pick its branch.
     */
    public TypedIconWidget(int width, int height, int type, Context context, String colorHex) {
        super(context);
        this.type = type;

        switch (type) {
            default: {
                this.attached = false;
                configure(width, height, colorHex);
                return;
            }
            case 1: {
                configure(width, height, colorHex);
                return;
            }
            case 2: {
                this.attached = false;
                configure(width, height, colorHex);
                return;
            }
            case 3: {
                this.colorHex = colorHex;
                attached = false;

                // Same zero-size rule as configure: only 0 by 0 is skipped, so a 0 by 50 view
                // still loads the resource.
                if (width != 0 || height != 0) {
                    this.width = width;
                    this.height = height;
                    drawable = context.getResources().getDrawable(R.drawable.weather_white);
                }
                return;
            }
        }
    }

    public int height;
    /**
     * Holds a Paint for types 0 to 2 and a Drawable for type 3, set at construction and reused by
     * every draw; it stays null when the size was 0 by 0.
     */
    public Object drawable;

    /**
     * Final, so a view never changes style; the constructor, setColorHex and the attach, detach
     * and draw methods all switch on it.
     */
    public final int type;
    public boolean attached = false;
    public int width;
    public String colorHex;

    @Override
    public void setColorHex(String colorHex) {
        // Every branch stores the colour and redraws only while attached; onDraw reads colorHex
        // afresh, so the stored string takes effect on the next draw.
        switch (type) {
            case 0: {
                this.colorHex = colorHex;
                if (attached) invalidate();
                break;
            }
            case 1: {
                this.colorHex = colorHex;
                if (attached) invalidate();
                break;
            }
            case 2: {
                this.colorHex = colorHex;
                if (attached) invalidate();
                break;
            }
            default: {
                this.colorHex = colorHex;
                if (attached) invalidate();
                break;
            }
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void refresh() {
    }

    /**
     * The branches differ only in the final stroke width. In each, the centre and radius feed the
     * hexagon path alone, so the Paint stored in drawable is what the draw uses, and it starts
     * transparent until onDraw colours it.
     */
    public void configure(int width, int height, String colorHex) {

        switch (type) {
            case 0: {
                if (width == 0 && height == 0) {
                    return;
                }

                this.width = width;
                this.height = height;
                this.colorHex = colorHex;

                // The initial stroke is width / 40, e.g. width 200 gives 5; onDraw for type 0
                // later replaces it with the full width.
                final int strokeWidth = width / 40;
                final float centerX = width / 2F;
                final float centerY = height / 2F;
                float radius = 0;

                // radius is 48% of the shorter side, e.g. 200 by 150 gives 72.
                if (width > height) {
                    radius = height * 0.48F;
                } else {
                    radius = width * 0.48F;
                }

                // Hexagon outline; built locally and not kept
                final Path hexPath = new Path();
                final double step = 2 * Math.PI / 6;
                hexPath.reset();
                // The first vertex is at angle 0 and the loop adds five more at steps of 2π/6;
                // close() adds the sixth edge back to the start.
                hexPath.moveTo((float) ColorHelper.polarX(0, radius, centerX), (float) ColorHelper.polarY(0, radius, centerY));

                for (int i = 1; i < 6; i++) {
                    hexPath.lineTo((float) ColorHelper.polarX(i * step, radius, centerX), (float) ColorHelper.polarY(i * step, radius, centerY));
                }

                hexPath.close();

                drawable = new Paint(Paint.ANTI_ALIAS_FLAG);
                ((Paint) drawable).setStrokeWidth(strokeWidth);
                ((Paint) drawable).setColor(Color.TRANSPARENT);
                break;
            }
            case 1: {
                if (width == 0 && height == 0) {
                    return;
                }

                this.width = width;
                this.height = height;
                this.colorHex = colorHex;

                // Type 1 and the default branch then overwrite width / 40 with width / 45, e.g.
                // width 90 gives 2 both ways, while width 200 gives 5 and then 4.
                final int strokeWidth = width / 40;
                final float centerX = width / 2F;
                final float centerY = height / 2F;
                float radius = 0;

                if (width > height) {
                    radius = height * 0.48F;
                } else {
                    radius = width * 0.48F;
                }

                final Path hexPath = new Path();
                final double step = 2 * Math.PI / 6;
                hexPath.reset();
                hexPath.moveTo((float) ColorHelper.polarX(0, radius, centerX), (float) ColorHelper.polarY(0, radius, centerY));

                for (int i = 1; i < 6; i++) {
                    hexPath.lineTo((float) ColorHelper.polarX(i * step, radius, centerX), (float) ColorHelper.polarY(i * step, radius, centerY));
                }

                hexPath.close();

                drawable = new Paint(Paint.ANTI_ALIAS_FLAG);
                ((Paint) drawable).setStrokeWidth(strokeWidth);
                ((Paint) drawable).setColor(Color.TRANSPARENT);
                ((Paint) drawable).setStrokeWidth(width / 45);
                break;
            }
            default: {
                if (width == 0 && height == 0) {
                    return;
                }

                this.width = width;
                this.height = height;
                this.colorHex = colorHex;

                final int strokeWidth = width / 40;
                final float centerX = width / 2F;
                final float centerY = height / 2F;
                float radius = 0;

                if (width > height) {
                    radius = height * 0.48F;
                } else {
                    radius = width * 0.48F;
                }

                final Path hexPath = new Path();
                final double step = 2 * Math.PI / 6;
                hexPath.reset();
                hexPath.moveTo((float) ColorHelper.polarX(0, radius, centerX), (float) ColorHelper.polarY(0, radius, centerY));

                for (int i = 1; i < 6; i++) {
                    hexPath.lineTo((float) ColorHelper.polarX(i * step, radius, centerX), (float) ColorHelper.polarY(i * step, radius, centerY));
                }

                hexPath.close();

                drawable = new Paint(Paint.ANTI_ALIAS_FLAG);
                ((Paint) drawable).setStrokeWidth(strokeWidth);
                ((Paint) drawable).setColor(Color.TRANSPARENT);
                ((Paint) drawable).setStrokeWidth(width / 45);
                break;
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Every branch calls super first and then sets attached, so setColorHex invalidates from
        // then on.
        switch (type) {
            case 0: {
                super.onAttachedToWindow();
                attached = true;
                return;
            }
            case 1: {
                super.onAttachedToWindow();
                attached = true;
                return;
            }
            case 2: {
                super.onAttachedToWindow();
                attached = true;
                return;
            }
            default: {
                super.onAttachedToWindow();
                attached = true;
                return;
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Every branch clears attached before super, so setColorHex stops requesting redraws once
        // detachment begins.
        switch (type) {
            case 0: {
                attached = false;
                super.onDetachedFromWindow();
                break;
            }
            case 1: {
                attached = false;
                super.onDetachedFromWindow();
                break;
            }
            case 2: {
                attached = false;
                super.onDetachedFromWindow();
                break;
            }
            default: {
                attached = false;
                super.onDetachedFromWindow();
                break;
            }
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {
        switch (type) {
            case 0: {
                super.onDraw(canvas);
                ((Paint) drawable).setStrokeWidth(width);
                // The stroke is as wide as the view and the line runs down its centre from top to
                // bottom, so it covers the whole view, e.g. width 60 spans x 0 to 60; the colour
                // uses the "#80" prefix.
                ColorHelper.applyColor(new StringBuilder("#80"), colorHex, (Paint) drawable);
                ((Paint) drawable).setStyle(Paint.Style.STROKE);
                canvas.drawLine(width / 2, 0, width / 2, height, (Paint) drawable);
                break;
            }
            case 1: {
                super.onDraw(canvas);
                // Two passes over one circle: a fill with the "#66" prefix colour, then an outline
                // with the "#" prefix at the stroke width configure set.
                ColorHelper.applyColor(new StringBuilder("#66"), colorHex, (Paint) drawable);
                ((Paint) drawable).setStyle(Paint.Style.FILL);
                // Radius is width/2 - width/30 in integers, e.g. width 90 gives 42, leaving room
                // inside the view for the width/45 outline (2 for width 90).
                canvas.drawCircle(width / 2, height / 2, (float) (width / 2 - width / 30), (Paint) drawable);
                ColorHelper.applyColor(new StringBuilder("#"), colorHex, (Paint) drawable);
                ((Paint) drawable).setStyle(Paint.Style.STROKE);
                canvas.drawCircle(width / 2, height / 2, (float) (width / 2 - width / 30), (Paint) drawable);
                break;
            }
            case 2: {
                super.onDraw(canvas);
                ((Paint) drawable).setColor(Color.BLACK);
                ((Paint) drawable).setStyle(Paint.Style.FILL);
                // The opaque black disc lies under the outline, so this style hides whatever is
                // behind the view inside the circle.
                canvas.drawCircle(width / 2, height / 2, (float) (width / 2 - width / 30), (Paint) drawable);
                ColorHelper.applyColor(new StringBuilder("#"), colorHex, (Paint) drawable);
                ((Paint) drawable).setStyle(Paint.Style.STROKE);
                canvas.drawCircle(width / 2, height / 2, (float) (width / 2 - width / 30), (Paint) drawable);
                break;
            }
            default: {
                // Uses the stored width and height, not getWidth(), and needs drawable to hold a
                // Drawable.
                final float centerX = width / 2F;
                final float centerY = height / 2F;
                final Drawable icon = (Drawable) drawable;
                // halfSide = width / 3 gives a square of side 2 * halfSide centred in the view, e.g.
                // width 90 gives bounds 15 to 75.
                int halfSide = width / 3;
                // SRC_ATOP paints the theme colour only where the drawable has pixels and keeps
                // its alpha.
                icon.setColorFilter(ColorHelper.colorFilter(new StringBuilder("#"), colorHex), PorterDuff.Mode.SRC_ATOP);
                // The centre is truncated to int before the half side is added, e.g. width 91
                // gives centre 45 and bounds 15 to 75.
                icon.setBounds((int) centerX - halfSide, (int) centerY - halfSide, (int) centerX + halfSide, (int) centerY + halfSide);
                icon.draw(canvas);
                break;
            }
        }
    }
}
