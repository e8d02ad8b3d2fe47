/*
 * Draws a grid for the current month: a row of seven localized weekday labels, five rows of day
 * numbers and a footer string, with today's number in a larger colored paint. The constructor
 * builds the paints, the English date formats and the ellipsized labels. onDraw rebuilds the cell
 * list from the shared calendar on every pass, and drawCell chooses the paint for each cell.
 * updateDate refreshes the date and the footer, and asks for a redraw only when the day of the
 * month has changed while the view is attached. onAttachedToWindow schedules a RefreshTask 350 ms
 * after attach.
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
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.lwsipl.modernlauncher2.R;

import app.pager.TouchHandler;
import calendars.CalendarTarget;
import core.LauncherActions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class CalendarView extends RelativeLayout implements CalendarTarget {
    public static final int NO_OFFSET = 0;
    public TextPaint dayPaint;
    public TextPaint todayPaint;
    public String sundayLabel = "";
    public String mondayLabel = "";
    public String tuesdayLabel = "";
    public String wednesdayLabel = "";
    public String thursdayLabel = "";
    public String fridayLabel = "";
    public String saturdayLabel = "";
    public Date now;
    public SimpleDateFormat dayFormat, weekdayFormat, dateFormat;
    public Calendar calendar;
    public String todayText = "";
    public String footerText = "";
    public String colorHex;
    public Typeface typeface;
    /**
     * Holds each cell as a two-character string: "  " for a blank slot, " 5" for a single-digit
     * day and "15" for a two-digit day. The list is rebuilt from empty on each draw.
     */
    public ArrayList cells;
    /**
     * Counts the entries added to cells during the current draw. It can reach 37 before the
     * overflow step, although only indices 0 to 34 are drawn.
     */
    public int cellCount;
    public int daysInMonth;
    /**
     * Runs from 1 for Sunday to 7 for Saturday, and the first firstWeekdayIndex - 1 cells of the
     * grid stay blank.
     */
    public int firstWeekdayIndex;
    public int baseX;
    public int baseY;
    public int columnWidth;
    public int rowHeight;
    public int textSize;
    public float scale;
    /**
     * Set to viewSize / 30. Five of these (viewSize / 6) is the width each weekday label is
     * ellipsized to, and it also sets how far today's larger number is shifted.
     */
    public int cellSize;
    public final int viewSize;
    public final int viewHeight;
    public final Path path;
    public final Context context;
    /**
     * True only while the view is in a window, and updateDate checks it before calling invalidate.
     */
    public boolean attached = false;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        new Handler().postDelayed(new RefreshTask(this, 19), 350);
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The highlight paint is set up again on every draw from typeface and colorHex, at size
        // viewSize / 10, more than twice the viewSize / 22 used for ordinary day numbers.
        todayPaint.setStyle(Paint.Style.FILL);
        todayPaint.setTextSize(viewSize / 10f);
        todayPaint.setTypeface(typeface);
        todayPaint.setColor(Color.parseColor("#" + colorHex));
        todayPaint.setColor(Color.parseColor("#" + colorHex));
        dayPaint.setTypeface(typeface);
        todayText = dayFormat.format(calendar.getTime());
        // All positions scale with viewSize. For viewSize 520 this gives baseX 40, baseY 130,
        // columnWidth 65, rowHeight 52 and textSize 23, so the label row sits at y 130 and its
        // columns step by 65 from x 40.
        baseX = viewSize / 13;
        baseY = viewSize / 4;
        // Puts the shared calendar back on the stored date before it is moved to the first and
        // last day below, so the month shown is always the month of now.
        calendar.setTime(now);
        textSize = viewSize / 22;
        columnWidth = viewSize / 8;
        rowHeight = viewSize / 10;
        dayPaint.setTextSize(textSize);
        canvas.drawText(sundayLabel, baseX, baseY, dayPaint);
        canvas.drawText(mondayLabel, baseX + columnWidth, baseY, dayPaint);
        canvas.drawText(tuesdayLabel, baseX + columnWidth * 2, baseY, dayPaint);
        canvas.drawText(wednesdayLabel, baseX + columnWidth * 3, baseY, dayPaint);
        canvas.drawText(thursdayLabel, baseX + columnWidth * 4, baseY, dayPaint);
        canvas.drawText(fridayLabel, baseX + columnWidth * 5, baseY, dayPaint);
        canvas.drawText(saturdayLabel, baseX + columnWidth * 6, baseY, dayPaint);

        // Column of the month's first day, 1-based with Sunday = 1
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date monthFirstDate = calendar.getTime();
        String monthFirstDay = weekdayFormat.format(monthFirstDate);
        // Locale.ENGLISH in weekdayFormat keeps the EEE output to the seven English abbreviations
        // tested here, whatever the device language. The value 3 is only the starting value before
        // a match.
        firstWeekdayIndex = 3;
        Log.d("monthFirstDay", "monthFirstDay:- " + monthFirstDay);
        if (monthFirstDay.equals("Sun")) {
            firstWeekdayIndex = 1;
        } else if (monthFirstDay.equals("Mon")) {
            firstWeekdayIndex = 2;
        } else if (monthFirstDay.equals("Tue")) {
            firstWeekdayIndex = 3;
        } else if (monthFirstDay.equals("Wed")) {
            firstWeekdayIndex = 4;
        } else if (monthFirstDay.equals("Thu")) {
            firstWeekdayIndex = 5;
        } else if (monthFirstDay.equals("Fri")) {
            firstWeekdayIndex = 6;
        } else if (monthFirstDay.equals("Sat")) {
            firstWeekdayIndex = 7;
        }
        // Moving to getActualMaximum and formatting with "dd" gives the month length as text, such
        // as "28" for a non-leap February or "31" for January, and parseInt turns it into
        // daysInMonth. The calendar then stays on the last day until the next draw resets it.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date monthLastDate = calendar.getTime();
        String monthLastDay = dateFormat.format(monthLastDate);
        daysInMonth = Integer.parseInt(monthLastDay);
        // Both must restart from zero because each add below inserts at index cellCount.
        cells.clear();
        cellCount = 0;

        // Leading blanks, then the days, then blanks to fill a 5 x 7 grid
        for (int i = 1; i < firstWeekdayIndex; i++) {
            cells.add(cellCount, "  ");
            cellCount++;
        }

        for (int i = 1; i <= daysInMonth; i++) {
            // The leading space keeps one-digit days as wide as two-digit ones, and drawCell trims
            // it off before comparing with today.
            if (i > 0 && i < 10) {
                cells.add(cellCount, " " + i);
            } else {
                cells.add(cellCount, String.valueOf(i));
            }
            cellCount++;
        }

        // Pads to 35 so get(0) to get(34) below never go out of range. When blanks plus days
        // exceed 35, the days past the 35th cell (at most two) take the first row's leading
        // blanks, in their own weekday column.
        for (int i = cellCount; i < 35; i++) {
            cells.add(cellCount, "  ");
            cellCount++;
        }
        // For example, a 31-day month that starts on a Saturday has 6 blanks plus 31 days. Cells
        // 35 and 36 then hold "30" and "31" and are copied into cells 0 and 1, the Sunday and
        // Monday of the first row.
        for (int i = 35; i < cellCount; i++) {
            cells.set(i - 35, cells.get(i));
        }
        // Shifts the day columns right by a fifth of baseX relative to the weekday labels, so 40
        // becomes 48 for viewSize 520. The footer below also uses this shifted value.
        baseX += baseX / 5;
        // Grid row r (1 to 5) is drawn at y baseY + rowHeight * r, and cell index (r - 1) * 7 +
        // column goes to x baseX + columnWidth * column.
        drawCell(canvas, (String) cells.get(0), baseX, baseY + rowHeight, dayPaint);
        drawCell(canvas, (String) cells.get(1), baseX + columnWidth, baseY + rowHeight, dayPaint);
        drawCell(canvas, (String) cells.get(2), baseX + columnWidth * 2, baseY + rowHeight, dayPaint);
        drawCell(canvas, (String) cells.get(3), baseX + columnWidth * 3, baseY + rowHeight, dayPaint);
        drawCell(canvas, (String) cells.get(4), baseX + columnWidth * 4, baseY + rowHeight, dayPaint);
        drawCell(canvas, (String) cells.get(5), baseX + columnWidth * 5, baseY + rowHeight, dayPaint);
        drawCell(canvas, (String) cells.get(6), baseX + columnWidth * 6, baseY + rowHeight, dayPaint);

        drawCell(canvas, (String) cells.get(7), baseX, baseY + rowHeight * 2, dayPaint);
        drawCell(canvas, (String) cells.get(8), baseX + columnWidth, baseY + rowHeight * 2, dayPaint);
        drawCell(canvas, (String) cells.get(9), baseX + columnWidth * 2, baseY + rowHeight * 2, dayPaint);
        drawCell(canvas, (String) cells.get(10), baseX + columnWidth * 3, baseY + rowHeight * 2, dayPaint);
        drawCell(canvas, (String) cells.get(11), baseX + columnWidth * 4, baseY + rowHeight * 2, dayPaint);
        drawCell(canvas, (String) cells.get(12), baseX + columnWidth * 5, baseY + rowHeight * 2, dayPaint);
        drawCell(canvas, (String) cells.get(13), baseX + columnWidth * 6, baseY + rowHeight * 2, dayPaint);

        drawCell(canvas, (String) cells.get(14), baseX, baseY + rowHeight * 3, dayPaint);
        drawCell(canvas, (String) cells.get(15), baseX + columnWidth, baseY + rowHeight * 3, dayPaint);
        drawCell(canvas, (String) cells.get(16), baseX + columnWidth * 2, baseY + rowHeight * 3, dayPaint);
        drawCell(canvas, (String) cells.get(17), baseX + columnWidth * 3, baseY + rowHeight * 3, dayPaint);
        drawCell(canvas, (String) cells.get(18), baseX + columnWidth * 4, baseY + rowHeight * 3, dayPaint);
        drawCell(canvas, (String) cells.get(19), baseX + columnWidth * 5, baseY + rowHeight * 3, dayPaint);
        drawCell(canvas, (String) cells.get(20), baseX + columnWidth * 6, baseY + rowHeight * 3, dayPaint);

        drawCell(canvas, (String) cells.get(21), baseX, baseY + rowHeight * 4, dayPaint);
        drawCell(canvas, (String) cells.get(22), baseX + columnWidth, baseY + rowHeight * 4, dayPaint);
        drawCell(canvas, (String) cells.get(23), baseX + columnWidth * 2, baseY + rowHeight * 4, dayPaint);
        drawCell(canvas, (String) cells.get(24), baseX + columnWidth * 3, baseY + rowHeight * 4, dayPaint);
        drawCell(canvas, (String) cells.get(25), baseX + columnWidth * 4, baseY + rowHeight * 4, dayPaint);
        drawCell(canvas, (String) cells.get(26), baseX + columnWidth * 5, baseY + rowHeight * 4, dayPaint);
        drawCell(canvas, (String) cells.get(27), baseX + columnWidth * 6, baseY + rowHeight * 4, dayPaint);

        drawCell(canvas, (String) cells.get(28), baseX, baseY + rowHeight * 5, dayPaint);
        drawCell(canvas, (String) cells.get(29), baseX + columnWidth, baseY + rowHeight * 5, dayPaint);
        drawCell(canvas, (String) cells.get(30), baseX + columnWidth * 2, baseY + rowHeight * 5, dayPaint);
        drawCell(canvas, (String) cells.get(31), baseX + columnWidth * 3, baseY + rowHeight * 5, dayPaint);
        drawCell(canvas, (String) cells.get(32), baseX + columnWidth * 4, baseY + rowHeight * 5, dayPaint);
        drawCell(canvas, (String) cells.get(33), baseX + columnWidth * 5, baseY + rowHeight * 5, dayPaint);
        drawCell(canvas, (String) cells.get(34), baseX + columnWidth * 6, baseY + rowHeight * 5, dayPaint);

        // dayPaint switches to white at viewSize / 15 for the footer. The next draw sets its text
        // size back to viewSize / 22 before drawing any label.
        textSize = viewSize / 15;
        dayPaint.setColor(Color.WHITE);
        dayPaint.setStyle(Paint.Style.FILL);
        dayPaint.setTypeface(typeface);
        dayPaint.setTextSize(textSize);

        path.reset();
        path.moveTo(NO_OFFSET, viewSize / 8f);
        path.lineTo(viewSize, viewSize / 8f);
        // The footer sits at y viewSize / 6, above the weekday row at viewSize / 4: 86 against 130
        // for viewSize 520.
        canvas.drawText(footerText, baseX, viewSize / 6, dayPaint);
    }

    /**
     * All text and grid geometry come from viewSize, while viewHeight is only stored. The paints,
     * formats, cell list, labels and touch listener are created only when viewSize or viewHeight
     * is nonzero.
     */
    public CalendarView(int viewSize, int viewHeight, Context context, Typeface typeface, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        this.context = context;
        path = new Path();
        this.typeface = typeface;
        this.viewSize = viewSize;
        this.viewHeight = viewHeight;
        if (viewSize != NO_OFFSET || viewHeight != NO_OFFSET) {
            cellSize = viewSize / 30;
            dayPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
            dayPaint.setColor(Color.WHITE);
            dayPaint.setStyle(Paint.Style.FILL);
            dayPaint.setTextSize(viewSize / 15f);
            dayPaint.setTypeface(typeface);
            todayPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
            now = new Date();
            calendar = Calendar.getInstance();
            dayFormat = new SimpleDateFormat("d", Locale.ENGLISH);
            weekdayFormat = new SimpleDateFormat("EEE", Locale.ENGLISH);
            todayText = dayFormat.format(calendar.getTime());
            dateFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
            cells = new ArrayList();
            // Each label is read from resources, upper-cased, then cut with an end ellipsis to fit
            // cellSize * 5 at the viewSize / 15 size that dayPaint has at this point.
            sundayLabel = context.getResources().getString(R.string.sun).toUpperCase();
            sundayLabel = (String) TextUtils.ellipsize(sundayLabel, dayPaint, (float) (cellSize * 5), TextUtils.TruncateAt.END);
            mondayLabel = context.getResources().getString(R.string.mon).toUpperCase();
            mondayLabel = (String) TextUtils.ellipsize(mondayLabel, dayPaint, (float) (cellSize * 5), TextUtils.TruncateAt.END);
            tuesdayLabel = context.getResources().getString(R.string.tue).toUpperCase();
            tuesdayLabel = (String) TextUtils.ellipsize(tuesdayLabel, dayPaint, (float) (cellSize * 5), TextUtils.TruncateAt.END);
            wednesdayLabel = context.getResources().getString(R.string.wed).toUpperCase();
            wednesdayLabel = (String) TextUtils.ellipsize(wednesdayLabel, dayPaint, (float) (cellSize * 5), TextUtils.TruncateAt.END);
            thursdayLabel = context.getResources().getString(R.string.thu).toUpperCase();
            thursdayLabel = (String) TextUtils.ellipsize(thursdayLabel, dayPaint, (float) (cellSize * 5), TextUtils.TruncateAt.END);
            fridayLabel = context.getResources().getString(R.string.fri).toUpperCase();
            fridayLabel = (String) TextUtils.ellipsize(fridayLabel, dayPaint, (float) (cellSize * 5), TextUtils.TruncateAt.END);
            saturdayLabel = context.getResources().getString(R.string.sat).toUpperCase();
            saturdayLabel = (String) TextUtils.ellipsize(saturdayLabel, dayPaint, (float) (cellSize * 5), TextUtils.TruncateAt.END);
            // The footer comes from LauncherActions.buildFooter(true), and updateDate makes the
            // same call to refresh it.
            footerText = LauncherActions.buildFooter(true);
            this.setOnTouchListener(new TouchHandler(this, context, 3));
        }
    }

    // Today's day of the month is drawn with the highlight paint
    public void drawCell(Canvas canvas, String cell, int x, int y, TextPaint paint) {
        // Takes a fresh Calendar for every cell and replaces the shared calendar and todayText
        // fields, so the comparison uses the time of drawing rather than now. Trimming turns " 5"
        // into "5" to match the "d" format, and a blank cell trims to an empty string, which
        // matches no day.
        calendar = Calendar.getInstance();
        todayText = dayFormat.format(calendar.getTime());
        if (todayText.equalsIgnoreCase(cell.trim())) {
            // The highlight text is larger, so it is moved left by cellSize / 2 and down by
            // cellSize / 3 to sit on the same cell: 8.5 and about 5.7 px at viewSize 520.
            canvas.drawText(cell, x - cellSize / 2.0f, y + cellSize / 3f, todayPaint);
        } else {
            canvas.drawText(cell, x, y, paint);
        }
    }

    /**
     * Recreates the date objects and the footer text, then asks for a redraw only when the day
     * number just computed differs from todayText (the day last compared while drawing) and the
     * view is attached. A changed footer alone triggers no redraw, and weekdayFormat is not
     * recreated.
     */
    public void updateDate() {
        now = new Date();
        calendar = Calendar.getInstance();
        dayFormat = new SimpleDateFormat("d", Locale.ENGLISH);
        dateFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
        calendar.setTime(now);
        String currentDayOfMonth = dayFormat.format(calendar.getTime());
        footerText = LauncherActions.buildFooter(true);
        if (todayText != null && !todayText.trim().equals(currentDayOfMonth.trim()) && attached) {
            invalidate();
        }
    }
}
