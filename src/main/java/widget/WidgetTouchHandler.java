/*
 * Turns gestures on a clock or battery widget into launcher actions and taps into app launches.
 * widgetType picks the behaviour: 0 for a ClockView, 1 for a BatteryView and any other value for a
 * ClockView2. Swipes and double taps call Launcher.instance.handleAction with a fixed code per
 * gesture, the same for every type. bindView sends a BIND_VIEW event tagged CLOCK or BATTERY, and
 * onTouch hit-tests an ACTION_DOWN against a box that depends on the type. Inside the box it opens
 * either a package saved in preferences or the system alarm or battery-usage screen.
 */
package widget;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import core.WidgetTarget;

import com.lwsipl.modernlauncher2.Launcher;
import com.lwsipl.modernlauncher2.R;

import core.AppSettings;
import core.LauncherActions;
import core.WidgetActionBase;

public final class WidgetTouchHandler extends WidgetActionBase {
    public final RelativeLayout layout;
    public final int width;
    public final int height;
    public final Context appContext;
    /**
     * Must match the class of layout, since onTouch casts layout by this value and a mismatch
     * throws ClassCastException.
     */
    public final int widgetType;

    /**
     * context goes to the base class, while appContext is used to resolve and start activities.
     */
    public WidgetTouchHandler(RelativeLayout layout, Context context, int width, int height, Context appContext, int widgetType) {
        super(context);
        this.layout = layout;
        this.width = width;
        this.height = height;
        this.appContext = appContext;
        this.widgetType = widgetType;
    }

    @Override
    public void bindView() {
        // Only type 1 is tagged BATTERY; 0 and every other value send CLOCK.
        switch (widgetType) {
            default:
                LauncherActions.sendEvent(new WidgetTarget().withTag("CLOCK"), "BIND_VIEW");
                break;
            case 0:
                LauncherActions.sendEvent(new WidgetTarget().withTag("CLOCK"), "BIND_VIEW");
                break;
            case 1:
                LauncherActions.sendEvent(new WidgetTarget().withTag("BATTERY"), "BIND_VIEW");
                break;
        }
    }

    @Override
    public void onDoubleTap() {
        // The code is 3 whatever the type. The swipes map in the same way: right to 2, left to 1,
        // up to 5 and down to 4.
        switch (widgetType) {
            default:
                Launcher.instance.handleAction(3);
                break;
            case 0:
                Launcher.instance.handleAction(3);
                break;
            case 1:
                Launcher.instance.handleAction(3);
                break;
        }
    }

    @Override
    public void onSwipeRight() {
        switch (widgetType) {
            default:
                Launcher.instance.handleAction(2);
                break;
            case 0:
                Launcher.instance.handleAction(2);
                break;
            case 1:
                Launcher.instance.handleAction(2);
                break;
        }
    }

    @Override
    public void onSwipeLeft() {
        switch (widgetType) {
            default:
                Launcher.instance.handleAction(1);
                break;
            case 0:
                Launcher.instance.handleAction(1);
                break;
            case 1:
                Launcher.instance.handleAction(1);
                break;
        }
    }

    @Override
    public void onSwipeUp() {
        switch (widgetType) {
            default:
                Launcher.instance.handleAction(5);
                break;
            case 0:
                Launcher.instance.handleAction(5);
                break;
            case 1:
                Launcher.instance.handleAction(5);
                break;
        }
    }

    @Override
    public void onSwipeDown() {
        switch (widgetType) {
            default:
                Launcher.instance.handleAction(4);
                break;
            case 0:
                Launcher.instance.handleAction(4);
                break;
            case 1:
                Launcher.instance.handleAction(4);
                break;
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {

        switch (widgetType) {
            case 0:
                // Only ACTION_DOWN is handled; x is kept on the view, while y stays local.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ((ClockView) layout).touchX = motionEvent.getX();

                    float y = motionEvent.getY();
                    // Type 0 accepts any point strictly inside the view, so points on the edges at
                    // 0, width or height miss.
                    if (((ClockView) layout).touchX > 0 && ((ClockView) layout).touchX < width &&
                            y > 0 && y < height) {
                        // When this preference flag is set, the saved package is launched without
                        // the resolve check used below.
                        if (AppSettings.getInstance().prefs.getBoolean(R.string.pref_key__is_default_clock_changed, false))
                            LauncherActions.launchApp(AppSettings.getInstance().prefs.getString(R.string.pref_key__default_clock_activity_pkg, ""));
                        else {
                            Intent intent = new Intent(android.provider.AlarmClock.ACTION_SHOW_ALARMS);
                            // NEW_TASK is needed because appContext need not be an Activity.
                            // Resolving first avoids ActivityNotFoundException when no app handles
                            // the intent.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (appContext.getPackageManager().resolveActivity(intent, 0) != null) {
                                appContext.startActivity(intent);
                            }
                        }
                    }
                }
                break;

            case 1:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ((BatteryView) layout).touchX = motionEvent.getX();

                    float y = motionEvent.getY();
                    // The battery box excludes a fifth of the width on each side, a quarter of the
                    // height at the top and an eighth at the bottom. For example, 400x400 accepts
                    // x from 80 to 320 and y from 100 to 350, all exclusive.
                    if (((BatteryView) layout).touchX > (width / 5) && ((BatteryView) layout).touchX < width - (width / 5) &&
                            y > height / 4 && y < height - (height / 8)) {
                        if (AppSettings.getInstance().prefs.getBoolean(R.string.pref_key__is_default_battery_changed, false))
                            LauncherActions.launchApp(AppSettings.getInstance().prefs.getString(R.string.pref_key__default_battery_activity_pkg, ""));
                        else {
                            // Opens the system power-usage summary under the same resolve guard as
                            // the clock case.
                            Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (appContext.getPackageManager().resolveActivity(intent, 0) != null) {
                                appContext.startActivity(intent);
                            }
                        }
                    }
                }
                break;
            default:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ((ClockView2) layout).touchX = motionEvent.getX();

                    float y = motionEvent.getY();
                    // The middle third of the width, with y between height/3 plus twice that
                    // view's unit and height/2. For example, 300x300 gives x 100 to 200 and y from
                    // 100 + 2 * unit to 150, so a unit of 25 or more leaves no y range.
                    if (((ClockView2) layout).touchX > width / 3 && ((ClockView2) layout).touchX < width - (width / 3) &&
                            y > (height / 3 + ((ClockView2) layout).unit * 2) && y < height / 2) {
                        if (AppSettings.getInstance().prefs.getBoolean(R.string.pref_key__is_default_clock_changed, false))
                            LauncherActions.launchApp(AppSettings.getInstance().prefs.getString(R.string.pref_key__default_clock_activity_pkg, ""));
                        else {
                            Intent intent = new Intent(android.provider.AlarmClock.ACTION_SHOW_ALARMS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (appContext.getPackageManager().resolveActivity(intent, 0) != null) {
                                appContext.startActivity(intent);
                            }
                        }
                    }
                }
                break;
        }
    }
}
