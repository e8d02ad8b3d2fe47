/*
 * Tests the launcher's widget touch handling under Robolectric. Swipes over a widget or a page
 * flip the pager, a double tap returns to the widget page, taps in each widget's zones start their
 * intents, and a long press on the clock lets the user pick the clock app. find searches each page
 * for a view of a class. send, tap and swipe build MotionEvents at chosen times, and tap and swipe
 * then advance the main looper so delayed handlers fire. listener reads a view's touch listener to
 * get the zone sizes, and next takes the activities the launcher started, one per call.
 */
package app.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.view.MotionEvent;
import android.view.View;

import com.lwsipl.modernlauncher2.Launcher;
import com.lwsipl.modernlauncher2.R;

import app.widget.ThemedShapeView;
import app.widget.WidgetTouchAction;
import core.LauncherActionsTest;
import core.WidgetActionBase;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import widget.BatteryView;
import widget.CalendarView;
import widget.ClockView2;
import widget.DateWidget;
import widget.LetterGIconView;
import widget.StatusWidget;
import widget.WeatherChartView;
import widget.WidgetTouchHandler;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class TouchHandlerTest {
    Launcher l;

    @Before
    public void start() {
        l = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    <T extends View> T find(Class<T> c) {
        // Returns the first match in page order, or null when no page has one.
        for (Object page : l.pages) {
            T v = LauncherActionsTest.find((View) page, c);
            if (v != null) return v;
        }
        return null;
    }

    /**
     * down is the gesture's start time, shared here by every event of one gesture, and at is this
     * event's own time; the event is recycled after dispatch because obtain takes it from a pool.
     */
    static void send(View v, long down, long at, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Press and release on the spot. */
    static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        send(v, t, t, MotionEvent.ACTION_DOWN, x, y);
        send(v, t, t + 50, MotionEvent.ACTION_UP, x, y);
        // Runs the handlers posted by the tap that fall due within 100 ms of looper time.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** A 300 px stroke in 30 ms. */
    static void swipe(View v, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // Starts at (400, 400) and moves by dx and dy in three 10 ms steps, the last step being
        // the release; for example, dx of -300 gives x values of 300, 200 and 100.
        float x = 400, y = 400;
        send(v, t, t, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 3; i++) {
            send(v, t, t + 10 * i, i < 3 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x + dx * i / 3, y + dy * i / 3);
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    WidgetActionBase listener(View v) {
        // The handlers share WidgetActionBase; their width and height are what the tests use to
        // place taps inside zones.
        return (WidgetActionBase) shadowOf(v).getOnTouchListener();
    }

    static String pkg(Intent i) {
        // An intent aimed by package has getPackage set and one aimed by component has
        // getComponent set; either way the target package is returned.
        return i.getPackage() != null ? i.getPackage() : i.getComponent().getPackageName();
    }

    Intent next() {
        // Each call removes one started intent, so successive calls read them in start order, and
        // null means none is left.
        return shadowOf(l).getNextStartedActivity();
    }

    /**
     * Gives the action a resolvable activity in the fake package manager, so an intent with it
     * finds a handler.
     */
    void resolvable(String action) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "org.settings";
        ri.activityInfo.name = "org.settings.Main";
        shadowOf(l.getPackageManager()).addResolveInfoForIntent(new Intent(action), ri);
    }

    @Test
    public void swipeOnWidgetFlipsPage() {
        ClockView2 clock = find(ClockView2.class);
        // From the same widget, a left swipe moves forward one page and a right swipe moves back;
        // an upward swipe goes to the app list page and a downward one to the widget page.
        swipe(clock, -300, 0);
        assertEquals(1, l.pager.getCurrentItem());
        swipe(clock, 300, 0);
        assertEquals(0, l.pager.getCurrentItem());
        swipe(clock, 0, -300);
        assertEquals(l.panelBuilder.appListPageId, l.pager.getCurrentItem());
        swipe(clock, 0, 300);
        assertEquals(l.panelBuilder.widgetPageId, l.pager.getCurrentItem());
    }

    @Test
    public void swipeOnPageAndDoubleTapFlip() {
        View page = (View) l.pages.get(0);
        swipe(page, -300, 0);
        assertEquals(1, l.pager.getCurrentItem());
        View g = find(LetterGIconView.class);
        // Two taps on the same spot count as a double tap and return the pager to the widget page.
        tap(g, 1, 1);
        tap(g, 1, 1);
        assertEquals(l.panelBuilder.widgetPageId, l.pager.getCurrentItem());
    }

    @Test
    public void tapsInZonesStartTheirIntents() {
        for (String a : new String[]{AlarmClock.ACTION_SHOW_ALARMS, Intent.ACTION_POWER_USAGE_SUMMARY,
                "android.settings.AIRPLANE_MODE_SETTINGS", "android.settings.BLUETOOTH_SETTINGS", "android.settings.WIFI_SETTINGS"}) {
            resolvable(a);
        }
        ClockView2 clock = find(ClockView2.class);
        WidgetTouchHandler c = (WidgetTouchHandler) listener(clock);
        // y is the midpoint of height/3 + 2 units and height/2, a point in the zone that shows
        // alarms.
        tap(clock, c.width / 2f, (c.height / 3 + clock.unit * 2 + c.height / 2) / 2f);
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, next().getAction());

        BatteryView battery = find(BatteryView.class);
        WidgetTouchHandler b = (WidgetTouchHandler) listener(battery);
        tap(battery, b.width / 2f, b.height / 2f);
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, next().getAction());

        StatusWidget status = find(StatusWidget.class);
        WidgetTouchAction s = (WidgetTouchAction) listener(status);
        // All three taps are at two-thirds of the width: the point between h/5 and h/3 opens
        // airplane mode settings, 5h/12 opens Bluetooth settings, and 2h/3 opens Wi-Fi settings.
        tap(status, s.width * 2 / 3f, (s.height / 5 + s.height / 3) / 2f);
        assertEquals("android.settings.AIRPLANE_MODE_SETTINGS", next().getAction());
        tap(status, s.width * 2 / 3f, s.height * 5 / 12f);
        assertEquals("android.settings.BLUETOOTH_SETTINGS", next().getAction());
        tap(status, s.width * 2 / 3f, s.height * 2 / 3f);
        assertEquals("android.settings.WIFI_SETTINGS", next().getAction());

        LetterGIconView g = find(LetterGIconView.class);
        WidgetTouchAction ga = (WidgetTouchAction) listener(g);
        tap(g, ga.width / 2f, ga.height / 2f);
        assertEquals("com.google.android.googlequicksearchbox", pkg(next()));

        DateWidget date = find(DateWidget.class);
        WidgetTouchAction d = (WidgetTouchAction) listener(date);
        tap(date, d.width / 2f, d.height / 4f);
        assertEquals(Intent.ACTION_VIEW, next().getAction());

        ThemedShapeView map = find(ThemedShapeView.class);
        tap(map, 10, 10);
        assertEquals("com.google.android.apps.maps", pkg(next()));
        // The map tap must be the last start, with no other intent pending.
        assertNull(next());
    }

    @Test
    public void calendarTapAndWeatherGearTap() {
        CalendarView cal = find(CalendarView.class);
        tap(cal, 5, 5);
        assertEquals(Intent.ACTION_VIEW, next().getAction());
        // Once a default calendar package is stored in prefs, the same tap starts that package
        // instead of the ACTION_VIEW intent.
        l.prefs.putBoolean(R.string.pref_key__is_default_calender_changed, true);
        l.prefs.putString(R.string.pref_key__default_calender_activity_pkg, "org.cal");
        tap(cal, 5, 5);
        assertEquals("org.cal", pkg(next()));

        WeatherChartView chart = find(WeatherChartView.class);
        // unit is width/35; at a height of 3 units, a tap in the middle adds nothing, while a tap
        // w/16 in from the right edge adds one view to rootLayout.
        int w = chart.getWidth(), unit = w / 35;
        int shown = l.rootLayout.getChildCount();
        tap(chart, w / 2f, unit * 3);
        assertEquals(shown, l.rootLayout.getChildCount());
        tap(chart, w - w / 16f, unit * 3);
        assertEquals(shown + 1, l.rootLayout.getChildCount());
    }

    @Test
    public void longPressOnClockAndPickSetsClockApp() {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = "org.clock";
        PackageInfo info = new PackageInfo();
        info.packageName = "org.clock";
        info.applicationInfo = app;
        shadowOf(l.getPackageManager()).installPackage(info);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "org.clock";
        ri.activityInfo.name = "org.clock.Main";
        ri.activityInfo.applicationInfo = app;
        shadowOf(l.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);

        ClockView2 clock = find(ClockView2.class);
        WidgetTouchHandler c = (WidgetTouchHandler) listener(clock);
        float x = c.width / 2f, y = (c.height / 3 + clock.unit * 2 + c.height / 2) / 2f;
        long t = SystemClock.uptimeMillis();
        send(clock, t, t, MotionEvent.ACTION_DOWN, x, y);
        // Holding the press for one second of looper time lets the long press fire before the
        // release is sent.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        send(clock, t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Picks item 0 of the dialog, which the final assertion shows to be org.clock; the loop
        // then drains every intent started so far, so only the next tap's intent is checked.
        shadowOf(dialog).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        while (next() != null) { }

        tap(clock, x, y);
        // The alarm-zone tap now starts the chosen clock app.
        assertEquals("org.clock", pkg(next()));
    }
}
