/*
 * Drives a set-up Launcher through touches and clicks and checks the results. The results are
 * preferences, started activities and the values that the clock, battery, weather and spinner
 * widgets hold. Before each test, two apps, Alpha and Beta, are installed. start shows a page,
 * find walks the view tree, touch sends one raw event and startedPackage reads the last launch.
 * The long-press test depends on their order: down, idle past the long-press timeout, up, then
 * pick from the chooser.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lwsipl.modernlauncher2.Launcher;
import com.lwsipl.modernlauncher2.R;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.applist.AppListControllerTest;
import app.graphics.DashedCircleView;
import app.ui.SpinnerRingView;
import widget.BatteryView;
import widget.ClockView;
import widget.ClockView2;
import widget.DateWidget;
import widget.WeatherChartView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class LauncherActionsTest {

    /**
     * Alpha and Beta are the apps that the clock chooser and the dock list, in that order.
     */
    @Before
    public void installApps() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        AppListControllerTest.install(pm, "org.alpha", "Alpha");
        AppListControllerTest.install(pm, "org.beta", "Beta");
    }

    /**
     * The Launcher is built, jumped to the given page, and then given 400 ms of looper time so the
     * posted work of the page switch finishes.
     */
    static Launcher start(int page) {
        Launcher l = Robolectric.buildActivity(Launcher.class).setup().get();
        l.showPage(page);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        return l;
    }

    /**
     * Searches depth-first, parent before children, and returns the first match or null. Callers
     * that use the result directly fail with a NullPointerException when nothing matches.
     */
    public static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View page(Launcher l, int index) {
        return (View) l.pages.get(index);
    }

    /**
     * A single event with the same down and event time. DOWN and UP are sent as separate calls, so
     * the time between them is set by idling the looper.
     */
    static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Removes the next started intent from the shadow's queue. The package comes from the explicit
     * component if there is one, and from the intent's package otherwise.
     */
    static String startedPackage(Launcher l) {
        Intent started = shadowOf(l).getNextStartedActivity();
        assertNotNull(started);
        return started.getComponent() != null ? started.getComponent().getPackageName() : started.getPackage();
    }

    @Test
    public void longPressOnClockAndPickMakesTheNextTapOpenThePickedApp() {
        Launcher l = start(2);
        ClockView clock = find(page(l, 2), ClockView.class);
        // The centre is worked out from the layout params size.
        int w = clock.getLayoutParams().width;
        int h = clock.getLayoutParams().height;
        touch(clock, MotionEvent.ACTION_DOWN, w / 2f, h / 2f);
        // A second passes between DOWN and UP, longer than Android's default long-press timeout,
        // so a long press rather than a tap is seen.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        touch(clock, MotionEvent.ACTION_UP, w / 2f, h / 2f);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Only the two installed apps are listed, and item 1 is Beta.
        assertEquals(2, chooser.getListView().getAdapter().getCount());
        assertEquals("Beta", chooser.getListView().getAdapter().getItem(1).toString());
        shadowOf(chooser).clickOnItem(1);
        assertTrue(l.prefs.getBoolean(R.string.pref_key__is_default_clock_changed, false));
        assertEquals("org.beta", l.prefs.getString(R.string.pref_key__default_clock_activity_pkg, ""));

        // Empties the queue of started activities, so startedPackage below sees only what the next
        // tap starts.
        while (shadowOf(l).getNextStartedActivity() != null) {
            // drops what the first press started
        }
        // A DOWN event alone is enough to launch the chosen clock app.
        touch(clock, MotionEvent.ACTION_DOWN, w / 2f, h / 2f);
        assertEquals("org.beta", startedPackage(l));
    }

    @Test
    public void widgetPanelShowsBatteryAndCurrentTime() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 21).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        Launcher l = start(2);
        BatteryView batteryView = find(page(l, 2), BatteryView.class);
        // The level is scaled to a percentage: 21 of a scale of 50 gives 21 * 100 / 50 = 42.
        assertEquals(42, batteryView.batteryLevel);
        assertEquals("Charging", batteryView.statusText);

        Calendar now = Calendar.getInstance();
        float[] angles = find(page(l, 2), ClockView.class).getHandAngles();
        // The second hand turns 6 degrees per second. The hour hand turns 30 degrees per hour plus
        // 0.5 per minute, for example 3:20 gives 100, and its angle is taken mod 360 before
        // comparing.
        assertEquals(now.get(Calendar.SECOND) * 6, angles[0], 0.01);
        assertEquals(now.get(Calendar.HOUR) * 30 + now.get(Calendar.MINUTE) * 0.5f, angles[2] % 360, 0.01);
        ClockView2 digital = find(page(l, 2), ClockView2.class);
        // Everything from index 3 on is the two-digit minutes.
        assertEquals(String.format("%02d", now.get(Calendar.MINUTE)), digital.timeText.substring(3));
    }

    @Test
    public void spinnerTapSwitchesTheAnimationSetting() {
        Launcher l = start(2);
        SpinnerRingView spinner = find(page(l, 2), SpinnerRingView.class);
        // The setting flips on ACTION_DOWN itself, before any UP. The second DOWN, after a second
        // of idling, flips it back on.
        touch(spinner, MotionEvent.ACTION_DOWN, 5, 5);
        assertFalse(l.prefs.getBoolean(R.string.pref_key__animation_status, true));
        assertFalse(spinner.animating);
        touch(spinner, MotionEvent.ACTION_UP, 5, 5);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        touch(spinner, MotionEvent.ACTION_DOWN, 5, 5);
        assertTrue(l.prefs.getBoolean(R.string.pref_key__animation_status, false));
        assertTrue(spinner.animating);
    }

    @Test
    public void homePageShowsStoredWeatherInFahrenheit() {
        // Written to the default preferences file, the package name plus "_preferences", before
        // the Launcher starts, so it loads these values.
        RuntimeEnvironment.getApplication()
                .getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0).edit()
                .putString("pref_key__temp_unit", "F").putInt("pref_key__temp_current", 20)
                .putInt("pref_key__temp_min", 10).putInt("pref_key__temp_max", 30)
                .putInt("pref_key__temp_day1_low", -5).putInt("pref_key__temp_day1_high", 0)
                .putString("pref_key__weather_location", "Oslo").commit();
        Launcher l = start(0);
        WeatherChartView chart = find(page(l, 0), WeatherChartView.class);
        // Stored Celsius values are shown converted: 20 * 9/5 + 32 = 68, 10 gives 50, and the
        // day-1 range from -5 to 0 gives 23-32.
        assertEquals("68\u00B0F", chart.currentTempText);
        assertEquals("Min : 50\u00B0F", chart.minLine);
        assertEquals("23-32\u00B0F", chart.range1);
        assertEquals("Oslo", chart.locationText);
        // Calendar numbers Sunday as 1, so DAY_OF_WEEK - 1 indexes this array.
        String[] days = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals(days[tomorrow.get(Calendar.DAY_OF_WEEK) - 1], chart.dayName1);
        assertEquals("68\u00B0F", find(page(l, 0), DateWidget.class).weatherText);
    }

    @Test
    public void dockAppViewTapStartsItsApp() {
        Launcher l = start(2);
        DashedCircleView dial = find(page(l, 2), DashedCircleView.class);
        ((View) dial.getParent()).performClick();
        assertEquals("org.alpha", startedPackage(l));
    }
}
