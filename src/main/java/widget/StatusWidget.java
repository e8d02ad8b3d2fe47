/*
 * Shows three on/off lines, built from LauncherActions.isWifiEnabled, the Bluetooth adapter and
 * LauncherActions.isMobileDataEnabled, over a stroked connector outline and a small filled box.
 * refreshLabels turns each state into a "label : onText/offText" string trimmed to fit, and onDraw
 * only draws those strings. A state change therefore shows once refreshLabels runs and the view is
 * invalidated. The labels, on/off texts, sizes, paints and path are public fields set from
 * outside; refreshLabels needs textPaint and width.
 */
package widget;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.lwsipl.modernlauncher2.customkeyboard.ColorHelper;
import core.LauncherActions;

public final class StatusWidget extends RelativeLayout implements StatusIndicator {
    public StatusWidget(final Context context) {
        super(context);
    }

    public int height;
    public int width;
    public float touchX;
    public int unit;
    public int margin;
    public TextPaint textPaint;
    public Path path;
    public Typeface labelTypeface;
    public Paint linePaint;
    public Context context;
    public String firstStatus;
    public String secondStatus;
    public String thirdStatus;
    public String firstLabel;
    public String secondLabel;
    public String thirdLabel;
    public String colorHex;
    public float touchY;
    public String onText;
    public String offText;
    public boolean attached = false;

    public void refreshLabels() {
        if (LauncherActions.isWifiEnabled()) {
            firstStatus = firstLabel + " : " + onText;
        } else {
            firstStatus = firstLabel + " : " + offText;
        }
        // Cut at the end with an ellipsis when wider than three quarters of the view, measured
        // with textPaint's current size and typeface, e.g. width 400 allows 300 px.
        firstStatus = (String) TextUtils.ellipsize(firstStatus, textPaint, 3 * width / 4, TextUtils.TruncateAt.END);

        // getDefaultAdapter returns null on a device without Bluetooth, and that case shows
        // offText just like a disabled adapter.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            secondStatus = secondLabel + " : " + onText;
        } else {
            secondStatus = secondLabel + " : " + offText;
        }
        secondStatus = (String) TextUtils.ellipsize(secondStatus, textPaint, 3 * width / 4, TextUtils.TruncateAt.END);

        if (LauncherActions.isMobileDataEnabled()) {
            thirdStatus = thirdLabel + " : " + onText;
        } else {
            thirdStatus = thirdLabel + " : " + offText;
        }
        thirdStatus = (String) TextUtils.ellipsize(thirdStatus, textPaint, 3 * width / 4, TextUtils.TruncateAt.END);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // The status lines are built before the first draw (not for a zero-size widget, which has
        // no textPaint); the registry rebuilds them on each connectivity change.
        if (textPaint != null) refreshLabels();
        {
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                public void run() {
                    invalidate();
                }
            };
            handler.postDelayed(runnable, 350);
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

        linePaint.setStrokeWidth(unit / 3);
        linePaint.setStyle(Paint.Style.STROKE);
        ColorHelper.applyColor(new StringBuilder("#"), colorHex, linePaint);
        path.reset();
        // The connector starts near the bottom-right, e.g. width 400, height 300, unit 10 and
        // margin 40 give (390, 270), then (370, 250), then (360, 250).
        path.moveTo(width - unit, height - unit * 3);
        path.lineTo(width - unit * 3, height - unit * 5);
        path.lineTo(width - margin, height - unit * 5);
        path.lineTo(width - margin - unit * 4, height - unit * 8);
        path.lineTo(width - margin - unit * 4, height - height / 4);
        path.lineTo(width / 2 - unit * 2, height - height / 4 - unit * 3);
        path.lineTo(width / 2 - unit * 2, height - height / 2 + height / 20);
        path.lineTo(margin, height / 2);
        path.lineTo(margin, height / 3);
        path.lineTo(margin - unit * 3, height / 3 - unit * 3);
        path.lineTo(width / 8, height / 3 - unit * 3);
        path.lineTo(width / 8, height / 5);
        canvas.drawPath(path, linePaint);
        // The circle of radius unit sits just above the outline's last point (width/8, height/5);
        // integer division happens before the float casts.
        canvas.drawCircle((float) (width / 8), (float) (height / 7 - unit / 3), (float) (unit), linePaint);

        path.reset();
        path.moveTo(width / 8, height / 5);
        path.lineTo(unit, height / 5);
        path.lineTo(unit, height / 12 + unit / 4);
        path.lineTo(width / 5 + unit, height / 12 + unit / 4);
        path.lineTo(width / 5 + unit, height / 5);
        path.lineTo(width / 8, height / 5);
        canvas.drawPath(path, linePaint);

        linePaint.setStrokeWidth(unit / 6);
        linePaint.setStyle(Paint.Style.FILL);
        // The same box path is drawn again, filled with the "#80" prefix colour, so it must not be
        // reset between the stroke above and this call.
        ColorHelper.applyColor(new StringBuilder("#80"), colorHex, linePaint);
        canvas.drawPath(path, linePaint);

        // No text size is set here; the lines use whatever size textPaint already has, the same
        // size refreshLabels measured with.
        textPaint.setTypeface(labelTypeface);
        path.reset();
        path.moveTo(margin, height / 4);
        path.lineTo(width - unit * 2, height / 4);
        // Mobile data goes on the top baseline at height/4, Bluetooth at height/2 - height/15, and
        // Wi-Fi lowest at two thirds of the height, shifted right by width/10.
        canvas.drawTextOnPath(thirdStatus, path, 0f, 0f, textPaint);

        path.reset();
        path.moveTo(margin + width / 10, height * 2 / 3);
        path.lineTo(width - unit * 2, height * 2 / 3);
        canvas.drawTextOnPath(firstStatus, path, 0f, 0f, textPaint);

        path.reset();
        path.moveTo(margin, height / 2 - height / 15);
        path.lineTo(width - unit * 2, height / 2 - height / 15);
        canvas.drawTextOnPath(secondStatus, path, 0f, 0f, textPaint);
    }
}
