/*
 * Draws a digital clock: two mirrored bracket shapes in colorHex at the sides, with the time and
 * an AM/PM line centered between them. updateTime fills timeText and amPmText from the system
 * clock and the device's 12/24-hour setting. onDraw only paints those strings, which are null
 * until updateTime has run. The constructor does nothing beyond the super call, so the paints,
 * path, sizes, typeface and context field are all assigned from outside. onAttachedToWindow
 * schedules a RefreshTask after 350 ms.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import com.lwsipl.modernlauncher2.customkeyboard.ColorHelper;

import clocks.ClockTarget;

import java.util.Calendar;

public final class ClockView2 extends RelativeLayout implements ClockTarget {
    public String timeText;
    public String amPmText;
    public String timeFormat;
    public String amPmFormat;
    public int viewWidth;
    public int viewHeight;
    public TextPaint textPaint;
    public Paint strokePaint;
    public boolean attached;
    public Typeface typeface;
    public Calendar calendar;
    public String colorHex;
    public Path path;
    public int unit;
    public float touchX;
    public Context context;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        Handler handler = new Handler();
        Runnable runnable = new RefreshTask(this, 20);
        handler.postDelayed(runnable, 350);
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses integer division: unit 20 gives a stroke width of 5, and any unit below 4 gives 0.
        strokePaint.setStrokeWidth(unit / 4);
        strokePaint.setStyle(Paint.Style.STROKE);
        ColorHelper.applyColor(new StringBuilder("#"), colorHex, strokePaint);
        path.reset();
        // The left bracket runs from (w/6, h/4) in to x = w/3, down to just below the middle, then
        // out to (w/18, 2h/3). The right bracket mirrors each x as viewWidth - x.
        path.moveTo(viewWidth / 6, viewHeight / 4);
        path.lineTo(viewWidth / 3, viewHeight / 3);
        path.lineTo(viewWidth / 3, viewHeight / 2 + viewHeight / 15);
        path.lineTo(viewWidth / 18, viewHeight - viewHeight / 3);
        canvas.drawPath(path, strokePaint);
        path.reset();
        path.moveTo(viewWidth - viewWidth / 6, viewHeight / 4);
        path.lineTo(viewWidth - viewWidth / 3, viewHeight / 3);
        path.lineTo(viewWidth - viewWidth / 3, viewHeight / 2 + viewHeight / 15);
        path.lineTo(viewWidth - viewWidth / 18, viewHeight - viewHeight / 3);
        canvas.drawPath(path, strokePaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(unit * 3 - unit / 3);
        path.reset();
        // With CENTER alignment, drawTextOnPath centers the text on this horizontal segment. For
        // viewWidth 600 and unit 20 the segment runs from x 220 to 380, centered at 300; the time
        // is drawn at size 54 and the AM/PM line at size 40 just below it.
        path.moveTo(viewWidth / 3 + unit, viewHeight / 2 - viewHeight / 20);
        path.lineTo(viewWidth - viewWidth / 3 - unit, viewHeight / 2 - viewHeight / 20);
        canvas.drawTextOnPath(timeText, path, 0, 0, textPaint);
        textPaint.setTextSize(unit * 2);
        path.reset();
        path.moveTo(viewWidth / 3 + unit, viewHeight / 2);
        path.lineTo(viewWidth - viewWidth / 3 - unit, viewHeight / 2);
        canvas.drawTextOnPath(amPmText, path, 0, 0, textPaint);
    }

    public ClockView2(Context context) {
        super(context);
    }

    public void updateTime() {
        if (calendar == null) calendar = Calendar.getInstance();

        // Reads the context field, not the constructor argument. In 24-hour mode amPmFormat is
        // empty, so amPmText becomes an empty string and only the time line shows.
        if (DateFormat.is24HourFormat(context)) {
            timeFormat = "HH:mm";
            amPmFormat = "";
        } else {
            timeFormat = "hh:mm";
            amPmFormat = "aa";
        }

        // The calendar is created once, reused, and reset to the current time on every call.
        // updateTime does not invalidate the view itself.
        calendar.setTimeInMillis(System.currentTimeMillis());
        timeText = DateFormat.format(timeFormat, calendar).toString();
        amPmText = DateFormat.format(amPmFormat, calendar).toString();
    }
}
