/*
 * Draws a weather panel: the current temperature, five forecast rows of day names and low-high
 * ranges joined by zigzag connectors, decorative strokes, and min, max, average, location and
 * condition labels on slanted lines with accent dots. updateWeatherValues reads stored values from
 * the PreferenceWriter and LauncherActions into string fields, and onDraw only paints those
 * fields. onDraw builds two size frames: one from the live view size (unit = width / 35),
 * recomputed every draw, and one from the base size given at construction, shifted by offsetX and
 * offsetY, which places the labels. Until updateWeatherValues runs, every weather string is empty
 * and no settings icon is drawn.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;
import com.lwsipl.modernlauncher2.R;
import com.lwsipl.modernlauncher2.customkeyboard.ColorHelper;
import geometry.ArcMath;
import core.LauncherActions;
import app.core.PreferenceWriter;
import app.pager.TouchHandler;
import style.WeatherStyleable;

public final class WeatherChartView extends RelativeLayout implements WeatherStyleable {

    public final Context context;
    /**
     * Hex colour without the leading "#": onDraw prepends "#" before Color.parseColor, so a value
     * such as "FF8800" is expected.
     */
    public String colorHex;
    public Typeface typeface;

    /**
     * Size of the fixed frame that the min, max, average, location and condition labels are laid
     * out in; unlike width and height it never changes after construction.
     */
    public final int baseWidth;
    public final int baseHeight;
    /**
     * Added to every x (offsetX) and y (offsetY) of the base-frame labels in onDraw.
     */
    public final int offsetX;
    public final int offsetY;

    /**
     * These view-size fields are recomputed at the start of every onDraw from getWidth() and
     * getHeight(), so they hold zero until the first draw.
     */
    public int width;
    public int height;
    /**
     * One 35th of the current width, the step that most view-frame sizes are built from; for a
     * width of 700 it is 20, giving halfUnit 10, thirdUnit 6 and sixthUnit 3 after integer
     * division.
     */
    public int unit;
    public int halfUnit;
    public int thirdUnit;
    public int sixthUnit;
    public int thirdWidth;
    public int quarterWidth;
    public int fifthWidth;
    public int sixthWidth;
    public int thirdHeight;
    public int quarterHeight;
    public int fifthHeight;
    public int twentiethHeight;
    public int thirtiethHeight;
    public int eighthHeight;
    public int doubleUnit;

    /**
     * Same 1/35 ratio as unit but taken from baseWidth once in the constructor; its fractions
     * below are still recomputed on each draw.
     */
    public final int baseUnit;
    public int halfBaseUnit;
    public int quarterBaseUnit;
    public int sixthBaseUnit;
    public int thirdBaseUnit;

    /**
     * baseWidth / 15, the left x of the location and condition lines; a baseWidth of 700 gives 46.
     */
    public int baseWidthStep;
    public int halfBaseWidth;

    public int halfBaseHeight;
    public int thirdBaseHeight;
    public int sixthBaseHeight;
    public int ninthBaseHeight;
    public int tenthBaseHeight;
    public int eleventhBaseHeight;
    public int seventeenthBaseHeight;
    public int twentyFifthBaseHeight;
    public int nineteenthBaseHeight;

    /**
     * The three *Label fields are localised words reloaded on each time tick; the matching *Line
     * fields join them with formatted temperatures in updateWeatherValues.
     */
    public String minLabel;
    public String maxLabel;
    public String averageLabel;
    public String minLine;
    public String maxLine;
    public String averageLine;
    public String locationText;
    public String conditionText;
    public String currentTempText;

    public final PreferenceWriter preferenceWriter;

    public int currentTemp;
    public int minTemp;
    public int maxTemp;
    /**
     * Shown only in the "C" branch; the other branch averages the converted min and max instead.
     */
    public float tempAverage;
    public String tempUnit;

    /**
     * strokePaint draws outlines, circlePaint the dots and short slanted lines, accentPaint the
     * base-frame label lines and dots, and labelPaint their text; textPaint's size is changed
     * several times within one onDraw.
     */
    public final Paint strokePaint;
    public final Paint circlePaint;
    public final TextPaint textPaint;
    public final Paint accentPaint;
    public final Paint labelPaint;

    /**
     * Paths are kept and reset on each use rather than allocated inside onDraw.
     */
    public final Path sharedPath;
    public final Path curvePath;
    public final Path textPath;
    public final Path zigzagPath;

    /**
     * Filled from LauncherActions.getDayName(1..5); empty until onTimeTick or updateWeatherValues
     * runs.
     */
    public String dayName1;
    public String dayName2;
    public String dayName3;
    public String dayName4;
    public String dayName5;

    public String range1;
    public String range2;
    public String range3;
    public String range4;
    public String range5;

    /**
     * Loaded by updateWeatherValues; onDraw skips it while null.
     */
    public Drawable settingsIcon;

    /**
     * True between onAttachedToWindow and onDetachedFromWindow; the setters and refresh callbacks
     * call invalidate only while it is set.
     */
    public boolean attached;

    public float lastTouchX;
    public float lastTouchY;

    public WeatherChartView(Context context, String colorHex, Typeface typeface,
                            int baseWidth, int baseHeight,
                            int offsetX, int offsetY,
                            PreferenceWriter preferenceWriter) {
        super(context);
        this.context = context;
        this.colorHex = colorHex;
        this.typeface = typeface;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;

        this.attached = false;
        this.lastTouchX = 0f;
        this.lastTouchY = 0f;

        this.minLabel = "";
        this.maxLabel = "";
        this.averageLabel = "";
        this.minLine = "";
        this.maxLine = "";
        this.averageLine = "";

        this.locationText = "";
        this.conditionText = "";
        this.currentTempText = "";
        this.tempUnit = "";

        this.dayName1 = "";
        this.dayName2 = "";
        this.dayName3 = "";
        this.dayName4 = "";
        this.dayName5 = "";

        this.range1 = "";
        this.range2 = "";
        this.range3 = "";
        this.range4 = "";
        this.range5 = "";

        // Fixed for the life of the view; a baseWidth of 700 gives 20.
        this.baseUnit = baseWidth / 35;

        this.preferenceWriter = preferenceWriter;

        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.sharedPath = new Path();
        this.curvePath = new Path();
        this.textPath = new Path();
        this.zigzagPath = new Path();

        // The labels must be loaded before updateWeatherValues, which concatenates them into
        // minLine, maxLine and averageLine.
        averageLabel = context.getResources().getString(R.string.average);
        maxLabel = context.getResources().getString(R.string.max);
        minLabel = context.getResources().getString(R.string.min);

        // unit is still 0 at this point, so the width set here is 0 until onDraw sets it from the
        // real size.
        strokePaint.setStrokeWidth(unit / 7);
        strokePaint.setStyle(Paint.Style.STROKE);

        setOnTouchListener(new TouchHandler(this, context, 7));
    }

    @Override
    public final void setColorHex(String colorHex) {
        // While detached only the field changes; the colour is applied to the paints on the next
        // onDraw.
        this.colorHex = colorHex;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        // Applied to textPaint and labelPaint on the next onDraw.
        this.typeface = typeface;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onTimeTick() {
        // Labels and day names are reread before the rebuild so the strings follow the current
        // resources and day.
        averageLabel = context.getResources().getString(R.string.average);
        maxLabel = context.getResources().getString(R.string.max);
        minLabel = context.getResources().getString(R.string.min);

        dayName1 = LauncherActions.getDayName(1);
        dayName2 = LauncherActions.getDayName(2);
        dayName3 = LauncherActions.getDayName(3);
        dayName4 = LauncherActions.getDayName(4);
        dayName5 = LauncherActions.getDayName(5);

        updateWeatherValues();

        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void reloadWeather() {
        // Rebuilds every display string from preferences without rereading the localised labels.
        updateWeatherValues();
        if (attached) {
            invalidate();
        }
    }

    public final void updateWeatherValues() {
        // Builds every text field onDraw shows and draws nothing itself, so callers invalidate
        // afterwards. In the "C" branch, current 7, min 5 and max 10 give currentTempText "7°C",
        // minLine minLabel + " : 5°C" and averageLine averageLabel + " : 7.5°C".
        settingsIcon = getResources().getDrawable(R.drawable.settings);

        tempUnit = preferenceWriter.getTempUnit();

        currentTemp = preferenceWriter.getInt(R.string.pref_key__temp_current, 7);
        minTemp = preferenceWriter.getInt(R.string.pref_key__temp_min, 5);
        maxTemp = preferenceWriter.getInt(R.string.pref_key__temp_max, 10);
        locationText = preferenceWriter.getWeatherLocation();
        conditionText = preferenceWriter.getString(R.string.pref_key__temp_condition, "Clear");

        // The mean of max and min. For example, a min of 5 and a max of 10 give 7.5.
        tempAverage = (maxTemp + minTemp) / 2f;

        int day1Low = preferenceWriter.getDay1Low();
        int day1High = preferenceWriter.getDay1High();
        int day2Low = preferenceWriter.getDay2Low();
        int day2High = preferenceWriter.getDay2High();
        int day3Low = preferenceWriter.getDay3Low();
        int day3High = preferenceWriter.getDay3High();
        int day4Low = preferenceWriter.getDay4Low();
        int day4High = preferenceWriter.getDay4High();
        int day5Low = preferenceWriter.getDay5Low();
        int day5High = preferenceWriter.getDay5High();

        dayName1 = LauncherActions.getDayName(1);
        dayName2 = LauncherActions.getDayName(2);
        dayName3 = LauncherActions.getDayName(3);
        dayName4 = LauncherActions.getDayName(4);
        dayName5 = LauncherActions.getDayName(5);

        // Degree sign followed by the unit string, for example "°C" for a unit of "C".
        String degree = "\u00B0" + tempUnit;

        // Only "C", in any case, shows stored values as-is. Every other unit value passes each
        // number through convertTemperature; the average is the mean of the converted min and max.
        if ("C".equalsIgnoreCase(tempUnit)) {
            currentTempText = currentTemp + degree;
            minLine = minLabel + " : " + minTemp + degree;
            maxLine = maxLabel + " : " + maxTemp + degree;
            averageLine = averageLabel + " : " + formatTemp(tempAverage) + degree;

            // Low and high are joined by a dash, so a low of 3 and a high of 9 give "3-9°C".
            range1 = day1Low + "-" + day1High + degree;
            range2 = day2Low + "-" + day2High + degree;
            range3 = day3Low + "-" + day3High + degree;
            range4 = day4Low + "-" + day4High + degree;
            range5 = day5Low + " - " + day5High + degree;
        } else {
            currentTempText = LauncherActions.convertTemperature(currentTemp) + degree;
            minLine = minLabel + " : " + LauncherActions.convertTemperature(minTemp) + degree;
            maxLine = maxLabel + " : " + LauncherActions.convertTemperature(maxTemp) + degree;
            averageLine = averageLabel + " : " + formatTemp((LauncherActions.convertTemperature(minTemp) + LauncherActions.convertTemperature(maxTemp)) / 2f) + degree;

            range1 = LauncherActions.convertTemperature(day1Low) + "-" + LauncherActions.convertTemperature(day1High) + degree;
            range2 = LauncherActions.convertTemperature(day2Low) + "-" + LauncherActions.convertTemperature(day2High) + degree;
            range3 = LauncherActions.convertTemperature(day3Low) + "-" + LauncherActions.convertTemperature(day3High) + degree;
            range4 = LauncherActions.convertTemperature(day4Low) + "-" + LauncherActions.convertTemperature(day4High) + degree;
            range5 = LauncherActions.convertTemperature(day5Low) + " - " + LauncherActions.convertTemperature(day5High) + degree;
        }
    }

    /** 7.0 as "7", 7.5 as "7.5". */
    public static String formatTemp(float value) {
        // The cast truncates toward zero, so -3.0 becomes "-3" while -2.5 differs from -2 and
        // stays "-2.5".
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    @Override
    public final void onAttachedToWindow() {
        // Sets the flag first, then posts a RefreshTask built with this view and 23 to run 350 ms
        // later on a Handler bound to the calling thread's Looper.
        super.onAttachedToWindow();
        attached = true;

        new Handler().postDelayed(new RefreshTask(this, 23), 350L);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared before super so later setter or refresh calls stop invalidating.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Recomputes all sizes and paint settings, then paints in a fixed order: settings icon,
        // current temperature, outline, five connectors, day names, ranges, decorative strokes,
        // then the base-frame labels. Later shapes draw over earlier ones.
        super.onDraw(canvas);

        width = getWidth();
        height = getHeight();

        unit = width / 35;
        halfUnit = unit / 2;
        thirdUnit = unit / 3;
        sixthUnit = unit / 6;

        // For a 700 x 800 view: thirdWidth 233, quarterWidth 175, fifthWidth 140, sixthWidth 116,
        // thirdHeight 266, quarterHeight 200, fifthHeight 160, twentiethHeight 40, eighthHeight
        // 100.
        thirdWidth = width / 3;
        quarterWidth = width / 4;
        fifthWidth = width / 5;
        sixthWidth = width / 6;

        thirdHeight = height / 3;
        quarterHeight = height / 4;
        fifthHeight = height / 5;
        twentiethHeight = height / 20;
        thirtiethHeight = height / 30;
        eighthHeight = height / 8;
        doubleUnit = unit * 2;

        // unit / 7 is integer division before widening, so unit 20 gives 2 and any unit below 7
        // gives 0, which Android draws as a hairline.
        float strokeWidth = unit / 7;
        strokePaint.setStrokeWidth(strokeWidth);
        ColorHelper.applyColor(new StringBuilder("#"), colorHex, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);

        float circleStroke = unit / 7;
        circlePaint.setStrokeWidth(circleStroke);
        ColorHelper.applyColor(ColorHelper.applyStyle(circlePaint, Paint.Style.FILL_AND_STROKE, "#"), colorHex, circlePaint);

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);
        // Multiplication comes first, so unit 21 gives 52 rather than 50.
        textPaint.setTextSize(unit * 5 / 2);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // These depend only on constructor values, so they come out the same on every draw.
        halfBaseUnit = baseUnit / 2;
        thirdBaseUnit = baseUnit / 3;
        sixthBaseUnit = baseUnit / 6;
        quarterBaseUnit = baseUnit / 4;

        halfBaseWidth = baseWidth / 2;
        baseWidthStep = baseWidth / 15;

        halfBaseHeight = baseHeight / 2;
        thirdBaseHeight = baseHeight / 3;
        sixthBaseHeight = baseHeight / 6;
        ninthBaseHeight = baseHeight / 9;
        tenthBaseHeight = baseHeight / 10;
        eleventhBaseHeight = baseHeight / 11;
        seventeenthBaseHeight = baseHeight / 17;
        twentyFifthBaseHeight = baseHeight / 25;
        nineteenthBaseHeight = baseHeight / 19;

        // Integer division again: baseUnit 20 gives 4.
        float accentStroke = baseUnit / 5;
        accentPaint.setStrokeWidth(accentStroke);
        // Color.parseColor throws IllegalArgumentException when colorHex does not parse, which
        // aborts this draw.
        accentPaint.setColor(Color.parseColor("#" + colorHex));
        accentPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTypeface(typeface);
        labelPaint.setTextSize(
                ArcMath.subtractScaled(baseUnit, 2, 3, baseUnit * 3));
        labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        if (settingsIcon != null) {
            // With width 700 and unit 20 the bounds are left 613, top 40, right 660, bottom 86.
            int left = width - width / 8;
            int top = unit * 2;
            int right = width - unit * 2;
            int bottom = unit * 4 + thirdUnit;
            settingsIcon.setBounds(left, top, right, bottom);
            settingsIcon.draw(canvas);
        }

        // 50 - 6 = 44 for unit 20. The text is centred on a horizontal segment at height / 19 from
        // x = unit to sixthWidth, because CENTER alignment applies along the path.
        textPaint.setTextSize(unit * 5 / 2 - thirdUnit);
        textPath.reset();
        textPath.moveTo(unit, height / 19);
        textPath.lineTo(sixthWidth, height / 19);
        canvas.drawTextOnPath(currentTempText, textPath, 0f, 0f, textPaint);

        int rectLeft = unit / 3;
        int rectTop = unit / 5;
        int rectRight = width - unit / 3;
        // The outline is inset unit / 3 left and right and unit / 5 at the top; its bottom edge
        // lies on the view's bottom.
        canvas.drawRect(rectLeft, rectTop, rectRight, height, strokePaint);

        // Five connectors, one per forecast day, each shifted down by eighthHeight; with
        // eighthHeight 100, row 4 starts at y = 160 + 400 = 560. Each runs from (fifthWidth,
        // fifthHeight) left to x = 2 * unit, down one unit, over to x = unit, then down to
        // thirdHeight + unit.
        int row = 0;
        while (row < 5) {
            zigzagPath.reset();
            zigzagPath.moveTo(fifthWidth, fifthHeight + eighthHeight * row);
            zigzagPath.lineTo(unit * 2, quarterHeight + eighthHeight * row);
            zigzagPath.lineTo(unit * 2, quarterHeight + unit + eighthHeight * row);
            zigzagPath.lineTo(unit, ArcMath.addScaled(unit, 3, 2, quarterHeight) + eighthHeight * row);
            zigzagPath.lineTo(unit, thirdHeight + unit + eighthHeight * row);
            canvas.drawPath(zigzagPath, strokePaint);

            // Dots of radius sixthUnit cap both ends of the connector.
            canvas.drawCircle(fifthWidth, fifthHeight + eighthHeight * row, sixthUnit, circlePaint);
            canvas.drawCircle(unit, thirdHeight + unit + eighthHeight * row, sixthUnit, circlePaint);
            row++;
        }

        // Day names use unit * 3 / 2 (30 for unit 20) on slanted segments whose offsets follow the
        // connector rows: name i is shifted by eighthHeight * (i - 1).
        textPaint.setTextSize(unit * 3 / 2);
        textPath.reset();
        textPath.moveTo(unit * 2, quarterHeight + twentiethHeight);
        textPath.lineTo(sixthWidth, quarterHeight + unit);
        canvas.drawTextOnPath(dayName1, textPath, 0f, 0f, textPaint);

        textPath.reset();
        textPath.moveTo(unit * 2, quarterHeight + twentiethHeight + eighthHeight);
        textPath.lineTo(sixthWidth, quarterHeight + unit + eighthHeight);
        canvas.drawTextOnPath(dayName2, textPath, 0f, 0f, textPaint);

        textPath.reset();
        textPath.moveTo(unit * 2, quarterHeight + twentiethHeight + eighthHeight * 2);
        textPath.lineTo(sixthWidth, quarterHeight + unit + eighthHeight * 2);
        canvas.drawTextOnPath(dayName3, textPath, 0f, 0f, textPaint);

        textPath.reset();
        textPath.moveTo(unit * 2, quarterHeight + twentiethHeight + eighthHeight * 3);
        textPath.lineTo(sixthWidth, quarterHeight + unit + eighthHeight * 3);
        canvas.drawTextOnPath(dayName4, textPath, 0f, 0f, textPaint);

        textPath.reset();
        textPath.moveTo(unit * 2, quarterHeight + twentiethHeight + eighthHeight * 4);
        textPath.lineTo(sixthWidth, quarterHeight + unit + eighthHeight * 4);
        canvas.drawTextOnPath(dayName5, textPath, 0f, 0f, textPaint);

        // Ranges use size unit and sit doubleUnit below the matching day name on a parallel
        // segment.
        textPaint.setTextSize(unit);

        textPath.reset();
        textPath.moveTo(unit * 2, quarterHeight + twentiethHeight + doubleUnit);
        textPath.lineTo(sixthWidth, quarterHeight + unit + doubleUnit);
        canvas.drawTextOnPath(range1, textPath, 0f, 0f, textPaint);

        textPath.reset();
        textPath.moveTo(unit * 2, quarterHeight + twentiethHeight + doubleUnit + eighthHeight);
        textPath.lineTo(sixthWidth, quarterHeight + unit + doubleUnit + eighthHeight);
        canvas.drawTextOnPath(range2, textPath, 0f, 0f, textPaint);

        textPath.reset();
        textPath.moveTo(unit * 2, quarterHeight + twentiethHeight + doubleUnit + eighthHeight * 2);
        textPath.lineTo(sixthWidth, quarterHeight + unit + doubleUnit + eighthHeight * 2);
        canvas.drawTextOnPath(range3, textPath, 0f, 0f, textPaint);

        textPath.reset();
        textPath.moveTo(unit * 2, quarterHeight + twentiethHeight + doubleUnit + eighthHeight * 3);
        textPath.lineTo(sixthWidth, quarterHeight + unit + doubleUnit + eighthHeight * 3);
        canvas.drawTextOnPath(range4, textPath, 0f, 0f, textPaint);

        textPath.reset();
        textPath.moveTo(unit * 2, quarterHeight + twentiethHeight + doubleUnit + eighthHeight * 4);
        textPath.lineTo(sixthWidth, quarterHeight + unit + doubleUnit + eighthHeight * 4);
        canvas.drawTextOnPath(range5, textPath, 0f, 0f, textPaint);

        canvas.drawPath(curvePath, strokePaint);

        // sharedPath is reused for three decorative strokes and then as the baseline for every
        // label. Each use therefore starts with reset().
        sharedPath.reset();
        // Left decorative stroke: steps down and left from quarterWidth at the top to the left
        // edge at y = 13 * unit.
        sharedPath.moveTo(quarterWidth, thirdUnit);
        sharedPath.lineTo(quarterWidth - halfUnit, unit * 2);
        sharedPath.lineTo(quarterWidth - unit * 2, unit * 2 + halfUnit);
        sharedPath.lineTo(quarterWidth - unit * 3 + thirdUnit, unit * 4 + halfUnit);
        sharedPath.lineTo(quarterWidth - unit * 4, unit * 5);
        sharedPath.lineTo(quarterWidth - unit * 5, unit * 7);
        sharedPath.lineTo(quarterWidth - unit * 6, unit * 7 + thirdUnit);
        sharedPath.lineTo(thirdUnit, unit * 13);
        canvas.drawPath(sharedPath, strokePaint);

        sharedPath.reset();
        // Mirror of the previous stroke: each x is width minus the matching x above, and the y
        // values are identical.
        sharedPath.moveTo(width - quarterWidth, thirdUnit);
        sharedPath.lineTo(width - (quarterWidth - halfUnit), unit * 2);
        sharedPath.lineTo(width - (quarterWidth - unit * 2), unit * 2 + halfUnit);
        sharedPath.lineTo(width - (quarterWidth - unit * 3 + thirdUnit), unit * 4 + halfUnit);
        sharedPath.lineTo(width - (quarterWidth - unit * 4), unit * 5);
        sharedPath.lineTo(width - (quarterWidth - unit * 5), unit * 7);
        sharedPath.lineTo(width - (quarterWidth - unit * 6), unit * 7 + thirdUnit);
        sharedPath.lineTo(width - thirdUnit, unit * 13);
        canvas.drawPath(sharedPath, strokePaint);

        sharedPath.reset();
        // Bottom-right stroke from just left of centre near the bottom, rising rightward to the
        // right edge at height - quarterHeight; height - unit * 2 + unit is simply height - unit.
        sharedPath.moveTo(width / 2 - unit, height - thirdUnit);
        sharedPath.lineTo(width / 2, height - unit * 2 + unit);
        sharedPath.lineTo(width - thirdWidth, height - unit * 2 + unit);
        sharedPath.lineTo(width - quarterWidth + sixthUnit, height - unit * 5);
        sharedPath.lineTo(width - quarterWidth - halfUnit, height - unit * 5 - halfUnit);
        sharedPath.lineTo(width - sixthWidth, height - unit * 9);
        sharedPath.lineTo(width - sixthWidth + halfUnit, height - unit * 9 + halfUnit);
        sharedPath.lineTo(width - unit, height - unit * 10);
        sharedPath.lineTo(width - unit, height - quarterHeight + unit);
        sharedPath.lineTo(width - thirdUnit, height - quarterHeight);
        canvas.drawPath(sharedPath, strokePaint);

        sharedPath.reset();
        // Three short slanted lines; the end points lowerEnd, middleEnd and upperEnd are where the
        // dots below are centred.
        float lowerStartX = width - quarterWidth - unit * 2 + halfUnit;
        float lowerStartY = height - unit * 3;
        float lowerEndX = width - thirdWidth - unit * 2;
        float lowerEndY = height - unit * 5;
        canvas.drawLine(lowerStartX, lowerStartY, lowerEndX, lowerEndY, circlePaint);

        float middleStartX = width - quarterWidth + unit + thirdUnit;
        float middleStartY = height - unit * 7 - thirdUnit;
        float middleEndX = width - thirdWidth;
        float middleEndY = height - unit * 12 + thirdUnit;
        canvas.drawLine(middleStartX, middleStartY, middleEndX, middleEndY, circlePaint);

        float upperStartX = width - width / 11;
        float upperStartY = height - unit * 9 - thirdUnit;
        float upperEndX = width - width / 8 + thirdUnit;
        float upperEndY = height - unit * 13;
        canvas.drawLine(upperStartX, upperStartY, upperEndX, upperEndY, circlePaint);

        canvas.drawCircle(width - thirdWidth - unit * 2, height - unit * 5, sixthUnit, circlePaint);
        canvas.drawCircle(width - thirdWidth, height - unit * 12 + thirdUnit, sixthUnit, circlePaint);
        canvas.drawCircle(width - width / 8 + thirdUnit, height - unit * 13, sixthUnit, circlePaint);

        // Same centres with radius thirdUnit and the same filled paint, so these cover the
        // sixthUnit dots drawn just before.
        canvas.drawCircle(width - thirdWidth - unit * 2, height - unit * 5, thirdUnit, circlePaint);
        canvas.drawCircle(width - thirdWidth, height - unit * 12 + thirdUnit, thirdUnit, circlePaint);
        canvas.drawCircle(width - width / 8 + thirdUnit, height - unit * 13, thirdUnit, circlePaint);

        // Labels are laid out in the base-size frame, shifted by (offsetX, offsetY)
        sharedPath.reset();
        // Min label: centred text on a path from the base frame's horizontal middle toward its
        // right edge, raised by quarterBaseUnit. The accent line and dot use nearby but different
        // end points (ninthBaseHeight and nineteenthBaseHeight rather than baseHeight / 12 and
        // baseHeight / 15).
        sharedPath.moveTo(baseWidth - halfBaseWidth + offsetX, baseHeight / 12 + offsetY);
        sharedPath.lineTo(baseWidth - sixthBaseUnit + offsetX, thirdBaseHeight - baseHeight / 15 + offsetY);
        canvas.drawTextOnPath(minLine, sharedPath, 0f, -quarterBaseUnit, labelPaint);
        canvas.drawLine(baseWidth - sixthBaseUnit + offsetX, thirdBaseHeight - nineteenthBaseHeight + offsetY,
                baseWidth - halfBaseWidth + offsetX, ninthBaseHeight + offsetY, accentPaint);
        canvas.drawCircle(baseWidth - halfBaseWidth + offsetX, ninthBaseHeight + offsetY, thirdBaseUnit, accentPaint);

        sharedPath.reset();
        // Max label, sixthBaseHeight - halfBaseUnit below the min one; its text path and accent
        // line share both end points, with the dot at the left end, and the text is raised a full
        // baseUnit.
        sharedPath.moveTo(baseWidth - halfBaseWidth + offsetX, ninthBaseHeight + sixthBaseHeight - halfBaseUnit + offsetY);
        sharedPath.lineTo(offsetX + baseWidth,
                thirdBaseHeight - nineteenthBaseHeight + sixthBaseHeight - halfBaseUnit + offsetY);
        canvas.drawTextOnPath(maxLine, sharedPath, 0f, -baseUnit, labelPaint);
        canvas.drawLine(offsetX + baseWidth,
                thirdBaseHeight - nineteenthBaseHeight + sixthBaseHeight - halfBaseUnit + offsetY,
                baseWidth - halfBaseWidth + offsetX, ninthBaseHeight + sixthBaseHeight - halfBaseUnit + offsetY, accentPaint);
        canvas.drawCircle(baseWidth - halfBaseWidth + offsetX, ninthBaseHeight + sixthBaseHeight - halfBaseUnit + offsetY, thirdBaseUnit,
                accentPaint);

        sharedPath.reset();
        // Average label follows the max pattern, starting 4 * baseUnit above halfBaseHeight +
        // tenthBaseHeight - eleventhBaseHeight and ending at the right edge.
        sharedPath.moveTo(baseWidth - halfBaseWidth + offsetX, halfBaseHeight + tenthBaseHeight - eleventhBaseHeight - baseUnit * 4 + offsetY);
        sharedPath.lineTo(offsetX + baseWidth,
                halfBaseHeight + tenthBaseHeight - baseUnit + quarterBaseUnit + offsetY);
        canvas.drawTextOnPath(averageLine, sharedPath, 0f, -baseUnit, labelPaint);
        canvas.drawLine(offsetX + baseWidth,
                halfBaseHeight + tenthBaseHeight - baseUnit + quarterBaseUnit + offsetY,
                offsetX + baseWidth - halfBaseWidth,
                halfBaseHeight + tenthBaseHeight - eleventhBaseHeight - baseUnit * 4 + offsetY, accentPaint);
        canvas.drawCircle(baseWidth - halfBaseWidth + offsetX, halfBaseHeight + tenthBaseHeight - eleventhBaseHeight - baseUnit * 4 + offsetY,
                thirdBaseUnit, accentPaint);

        sharedPath.reset();
        // Location starts further left at baseWidthStep, and its text is moved baseUnit * 6 along
        // the path from its centred position (120 px for baseUnit 20).
        sharedPath.moveTo(baseWidthStep + offsetX, halfBaseHeight - seventeenthBaseHeight + offsetY);
        sharedPath.lineTo(offsetX + baseWidth, halfBaseHeight + baseHeight / 4 + baseUnit - thirdBaseUnit + offsetY);
        canvas.drawTextOnPath(locationText, sharedPath, baseUnit * 6, -baseUnit, labelPaint);
        canvas.drawLine(offsetX + baseWidth,
                halfBaseHeight + baseHeight / 4 + baseUnit - thirdBaseUnit + offsetY,
                baseWidthStep + offsetX, halfBaseHeight - seventeenthBaseHeight + offsetY, accentPaint);
        canvas.drawCircle(baseWidthStep + offsetX, halfBaseHeight - seventeenthBaseHeight + offsetY, thirdBaseUnit,
                accentPaint);

        sharedPath.reset();
        // Condition label: from baseWidthStep at baseHeight - thirdBaseHeight - baseUnit to the
        // right edge at baseHeight - twentyFifthBaseHeight; baseHeight 800 and baseUnit 20 give y
        // from 514 to 768 before offsetY.
        sharedPath.moveTo(baseWidthStep + offsetX, baseHeight - thirdBaseHeight - baseUnit + offsetY);
        sharedPath.lineTo(offsetX + baseWidth, baseHeight - twentyFifthBaseHeight + offsetY);
        canvas.drawTextOnPath(conditionText, sharedPath, baseUnit * 6, -baseUnit, labelPaint);
        canvas.drawLine(baseWidth + offsetX, baseHeight - twentyFifthBaseHeight + offsetY,
                baseWidthStep + offsetX, baseHeight - thirdBaseHeight - baseUnit + offsetY, accentPaint);
        canvas.drawCircle(offsetX + baseWidthStep, baseHeight - thirdBaseHeight - baseUnit + offsetY,
                thirdBaseUnit, accentPaint);
    }
}
