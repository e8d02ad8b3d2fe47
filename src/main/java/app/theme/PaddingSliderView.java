package app.theme;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;

import com.lwsipl.modernlauncher2.R;

/**
 * The icon padding slider: its label top left, a line, the knob at value and the value above the
 * knob. The paints and bounds are given by its builder; SliderTouchListener drags it and hands
 * the result to the OnIconPaddingChange.
 */
public class PaddingSliderView extends View {

    public interface OnIconPaddingChange {
        void onIconPaddingChange(int padding);
    }

    // padding in percent of the icon size, 0 to MAX
    public static final int MAX = 30;
    public float value;
    public Paint linePaint;
    // the line: left to right at the knob's height
    public RectF bounds;
    public TextPaint labelPaint, valuePaint;
    public OnIconPaddingChange listener;

    public PaddingSliderView(Context c) {
        super(c);
    }

    public void setIconPaddingValue(int v) {
        value = Math.max(0, Math.min(MAX, v));
        invalidate();
    }

    public void setOnIconPaddingChange(OnIconPaddingChange l) {
        listener = l;
    }

    /** The value at x on the line, 0 to MAX. */
    public float valueAt(float x) {
        float v = (x - bounds.left) / bounds.width() * MAX;
        return Math.max(0, Math.min(MAX, v));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // the knob's radius h/8 fits at both ends; the line sits at 65% of the height
        float knob = h / 8F;
        bounds.set(knob, h * 0.65F, w - knob, h * 0.65F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float knob = getHeight() / 8F;
        canvas.drawText(getResources().getString(R.string.icon_padding), bounds.left,
                labelPaint.getTextSize(), labelPaint);
        canvas.drawLine(bounds.left, bounds.top, bounds.right, bounds.top, linePaint);
        float x = bounds.left + value / MAX * bounds.width();
        Paint.Style style = linePaint.getStyle();
        linePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, bounds.top, knob, linePaint);
        linePaint.setStyle(style);
        canvas.drawText(Math.round(value) + "%", x, bounds.top - knob * 1.5F, valuePaint);
    }
}
