/*
 * Draws a battery widget: a filled ellipse in a hex color, a black inner ellipse, the word BATTERY
 * bent along an arc, the charge percentage and a charging or discharging line. The constructor
 * derives all geometry from width and height once and caches paints, a reusable path and bounds.
 * updateBatteryState refreshes batteryLevel and statusText, and onDraw only reads them. Touches go
 * to a type-1 WidgetTouchHandler, and attaching to a window schedules a RefreshTask.
 */
package widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lwsipl.modernlauncher2.Launcher;
import com.lwsipl.modernlauncher2.R;

import core.LauncherActions;
import geometry.ArcMath;
import styled.ViewStyle;

public final class BatteryView extends RelativeLayout implements ViewStyle {

    public int width;
    public int height;
    public int unit;
    public int centerX;
    public int centerY;
    public int radius;
    /**
     * onDraw draws the percentage only for exactly 100, for 10 to 99, or for 1 to 9; any other
     * value shows no number.
     */
    public int batteryLevel;
    public String color = "";
    public String statusText = "";
    public String dischargingText = "";
    public String chargingText = "";
    public RectF bounds;
    public Path arcPath;
    public Typeface typeface;

    public boolean attached = false;
    public final Context context;
    public Paint paint;
    public TextPaint textPaint;

    public float touchX;

    public BatteryView(int width, int height, Context context, Typeface typeface, String color) {
        super(context);

        this.context = context;

        // With both sizes zero, only context and the touch listener get set. For example, 400x400
        // gives unit 10, center (200, 200) and radius 190, the values used in the traces below.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            unit = this.width / 40;
            this.color = color;
            this.typeface = typeface;
            centerX = this.width / 2;
            centerY = this.height / 2;
            radius = centerX - unit;
            batteryLevel = (int) LauncherActions.getBatteryLevel();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            arcPath =  new Path();
            bounds = new RectF();
            chargingText = context.getResources().getString(R.string.charging);
            dischargingText = context.getResources().getString(R.string.disCharging);

        }

        setOnTouchListener(new WidgetTouchHandler(this, context, width, height, context, 1));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        Handler handler = new Handler();

        // new Handler() binds to the calling thread's looper, and attached is already true when
        // the task runs 350 ms later.
        handler.postDelayed(new RefreshTask(this, 18), 350);

    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer division: unit 10 gives a 5 px stroke, and widths under 40 make unit 0.
        paint.setStrokeWidth(unit / 2);
        paint.setColor(Color.parseColor("#" + color));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Flat outer ellipse set one unit in from each side. The example box is (10, 180, 390,
        // 230), and a full sweep with useCenter fills it.
        bounds.set(centerX - radius, centerY - (unit * 2), centerX + radius, centerY + (unit * 3));
        canvas.drawArc(bounds, -90, 360, true, paint);

        paint.setStrokeWidth(unit / 5);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        bounds.set(centerX - radius + radius / 4, ArcMath.subtractScaled(unit, 3, 2, centerY), centerX + radius - radius / 4, ArcMath.addScaled(unit, 5, 2, centerY));
        canvas.drawArc(bounds, -90, 360, true, paint);

        // For a six-digit color, the prefix forms an #AARRGGBB string, so the label reuses the
        // color with its own alpha.
        textPaint.setColor(Color.parseColor("#" + "80" + color));
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(unit / 2);
        textPaint.setTextSize(unit * 7 / 2);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Box (10, 190, 390, 290) in the example. Starting at 137 degrees and sweeping -100 runs
        // counterclockwise through the bottom point to 37 degrees, so the label reads left to
        // right along the lower rim.
        bounds.set(centerX - radius, centerY - unit, centerX + radius, centerY + (unit * 9));
        arcPath.reset();
        arcPath.addArc(bounds, 137, -100);
        canvas.drawTextOnPath("B  A  T  T  E  R  Y", arcPath, 0, 0, textPaint);

        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setStrokeWidth(unit / 8);
        textPaint.setTextSize(unit * 9 / 2);
        textPaint.setTypeface(typeface);

        arcPath.reset();

        // Baseline from width/8 to width - width/8 at height - height/12, which is x 50 to 350 at
        // y 367 for 400x400.
        arcPath.moveTo(width/8, height - height/12);
        arcPath.lineTo(width - width/8, height - height/12);

        canvas.drawTextOnPath(statusText, arcPath, 0, 0, textPaint);

        paint.setStyle(Paint.Style.FILL);

        // The branches differ in where the path starts (further left for longer numbers) and in
        // stroke width for one digit. The 5-unit vertical offset puts each text baseline at
        // centerY - unit, y 190 in the example.
        if (batteryLevel == 100) {
            arcPath.reset();

            paint.setColor(Color.TRANSPARENT);
            paint.setStrokeWidth(12 * unit);
            arcPath.moveTo(centerX - (13 * unit), centerY - (6 * unit));
            arcPath.lineTo(centerX + (12 * unit), centerY - (6 * unit));
            canvas.drawPath(arcPath, paint);

            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(10 * unit);
            textPaint.setStrokeWidth(unit);
            canvas.drawTextOnPath(batteryLevel + "%", arcPath, 0, 5 * unit, textPaint);
        } else if ((batteryLevel < 100) && (batteryLevel > 9)) {
            arcPath.reset();

            paint.setColor(Color.TRANSPARENT);
            paint.setStrokeWidth(12 * unit);
            arcPath.moveTo(centerX - (9 * unit), centerY - (6 * unit));
            arcPath.lineTo(centerX + (12 * unit), centerY - (6 * unit));
            canvas.drawPath(arcPath, paint);

            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(10 * unit);
            textPaint.setStrokeWidth(unit);
            canvas.drawTextOnPath(batteryLevel + "%", arcPath, 0, 5 * unit, textPaint);
        } else if ((batteryLevel < 10) && (batteryLevel > 0)) {
            arcPath.reset();

            paint.setColor(Color.TRANSPARENT);
            paint.setStrokeWidth(10 * unit);
            arcPath.moveTo(ArcMath.subtractScaled(unit, 7, 2, centerX), centerY - (6 * unit));
            arcPath.lineTo(centerX + (7 * unit) / 2 + unit, centerY - (6 * unit));
            canvas.drawPath(arcPath, paint);

            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(10 * unit);
            textPaint.setStrokeWidth(unit);
            canvas.drawTextOnPath(batteryLevel + "%", arcPath, 0, 5 * unit, textPaint);
        }

    }

    /**
     * Registering a null receiver only returns the last sticky ACTION_BATTERY_CHANGED intent.
     * Nothing is invalidated here, so the new values appear on the next onDraw.
     */
    public void updateBatteryState() {
        batteryLevel = (int) LauncherActions.getBatteryLevel();
        Intent batteryStatus = Launcher.instance.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1) : -1;
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;

        // A null intent gives status -1 and plug 0, which match no charging constant, so
        // dischargingText is chosen. A USB plug, an AC plug or a charging status selects
        // chargingText.
        int chargePlug = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) : 0;
        boolean usbPlugged = (chargePlug == BatteryManager.BATTERY_PLUGGED_USB);
        boolean acPlugged = (chargePlug == BatteryManager.BATTERY_PLUGGED_AC);
        if (usbPlugged || acPlugged || isCharging) {
            statusText = chargingText;
        }
        else {
            statusText = dischargingText;
        }
    }
}
