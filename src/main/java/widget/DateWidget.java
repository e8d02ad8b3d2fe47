/*
 * Draws a date card: a closed ten-point outline, the two-digit day of month, a weather summary,
 * the four-digit year and the weekday name, all placed by fractions of width and height plus
 * multiples of unit. updateDate fills the four text fields and onDraw only reads them. The setters
 * and ticks request a redraw only while attached is true. The constructor sets none of width,
 * height, unit, path, the paints or the typeface, so they must be assigned before the first draw.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lwsipl.modernlauncher2.R;
import com.lwsipl.modernlauncher2.customkeyboard.ColorHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.core.PreferenceWriter;
import core.LauncherActions;
import geometry.ArcMath;
import style.WeatherStyleable;

public final class DateWidget extends RelativeLayout implements WeatherStyleable {
    public DateWidget(final Context context) {
        super(context);
    }

    public int height;
    public int width;
    public int unit;
    public float touchX;
    public float touchY;
    public TextPaint textPaint;
    public Path path;
    public Typeface typeface;
    public Paint linePaint;
    public String dayName;
    public String weatherText;
    public String dayOfMonth;
    public String yearText;
    public String colorHex;
    /**
     * Set true in onAttachedToWindow and false in onDetachedFromWindow, so a detached view stores
     * new values without requesting a redraw.
     */
    public boolean attached = false;

    @Override
    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
        if (attached) invalidate();
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) invalidate();
    }

    @Override
    public void onTimeTick() {
        updateDate();
        if (attached) invalidate();
    }


    @Override
    public void reloadWeather() {
        updateDate();
        if (attached) invalidate();
    }

    /**
     * Rebuilds the four text fields from the current clock; onDraw formats nothing, so a new
     * minute or day appears only after this runs and an invalidate follows, as in onTimeTick and
     * reloadWeather.
     */
    public void updateDate() {
        Date date = Calendar.getInstance().getTime();
        // Either branch formats the weekday with Locale.ENGLISH, e.g. "Monday", and passes it
        // through LauncherActions.localize for the shown name.
        if (PreferenceWriter.shared.getString(R.string.pref_key__language_code, "").equals("en")) {
            SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
            dayName = LauncherActions.localize(weekdayFormat.format(date.getTime()));
        } else {
            SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
            dayName = LauncherActions.localize(weekdayFormat.format(date.getTime()));
        }
        weatherText = LauncherActions.weatherSummary(false);

        date = Calendar.getInstance().getTime();
        // "dd" pads to two digits, e.g. the 5th becomes "05".
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd", Locale.getDefault());
        dayOfMonth = dateFormat.format(date.getTime());
        date = Calendar.getInstance().getTime();
        dateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        yearText = dateFormat.format(date.getTime());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // The texts are filled before the first draw; the registry's ticks keep them current.
        updateDate();
        {
            // The Handler binds to the looper of the thread calling onAttachedToWindow, so the
            // single invalidate 350 ms later runs on that same thread.
            Handler handler = new Handler();
            Runnable repaint = new Runnable() {
                public void run() {
                    invalidate();
                }
            };
            handler.postDelayed(repaint, 350);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        ColorHelper.applyColor(new StringBuilder("#"), colorHex, linePaint);
        // path is shared by the outline and every text baseline below, so each use starts with
        // reset(); without it new segments would be appended to the previous shape.
        path.reset();
        // Integer division throughout, e.g. width 300, height 200, unit 10 starts at (75, 43),
        // then runs to (95, 10) and along the top edge to (225, 10).
        path.moveTo(width / 4, height / 5 + unit / 3);
        path.lineTo(width / 4 + unit * 2, unit);
        path.lineTo(width - width / 4, unit);
        path.lineTo(width - width / 4 + unit * 2, height / 8);
        path.lineTo(width - width / 4 + unit * 4, height / 8);
        path.lineTo(width - unit / 2, height / 2 + height / 6);
        path.lineTo(width - unit * 5, height - unit / 2);
        path.lineTo(width / 6, height - unit / 2);
        path.lineTo(width / 6 - unit * 2, height - height / 5 - unit / 3);
        path.lineTo(width / 6 - unit, ArcMath.innerEdge(height,5,height,unit));
        path.close();
        canvas.drawPath(path, linePaint);

        textPaint.setTypeface(typeface);
        path.reset();
        textPaint.setTextSize(unit * 5);
        path.moveTo(width / 2 - unit * 4, unit + height / 4);
        path.lineTo(width / 2 + unit * 4, unit + height / 4);
        canvas.drawTextOnPath(dayOfMonth, path, 0f, 0f, textPaint);

        // unit * 5 / 2 multiplies first, so unit 3 gives 7, not 6. The weather text runs from
        // width/3 to width/2 on the same baseline the year uses from width/2, so the two sit side
        // by side.
        textPaint.setTextSize(unit * 5 / 2);
        path.reset();
        path.moveTo(width / 3, height / 2 + unit * 2);
        path.lineTo(width / 2, height / 2 + unit * 2);
        canvas.drawTextOnPath(weatherText, path, 0f, 0f, textPaint);

        textPaint.setTextSize(unit * 2);
        path.reset();
        path.moveTo(width / 2, height / 2 + unit * 2);
        path.lineTo(width - width / 10, height / 2 + unit * 2);
        canvas.drawTextOnPath(yearText, path, 0f, 0f, textPaint);

        textPaint.setTextSize(unit * 5 / 2);
        path.reset();
        path.moveTo(width / 3, height - height / 10);
        path.lineTo(width - width / 3, height - height / 10);
        canvas.drawTextOnPath(dayName, path, 0f, 0f, textPaint);
    }
}
