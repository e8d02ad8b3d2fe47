/*
 * Checks that ThemeViewRegistry, the static registry the Launcher fills during setup, carries
 * settings to the views of every page. A colour set on the Launcher must reach the themed views,
 * the tracked views and the single widget fields. The spinner tap must toggle animation on all
 * five animated views. Time ticks and connectivity changes must fill the clock, date and status
 * widgets. A bare registry must reject views of the wrong kind and keep a view registered twice
 * only once.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lwsipl.modernlauncher2.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import anim.AnimatedView;
import app.graphics.RotatingCircleView;
import app.ui.DialView;
import app.ui.PulseCircleView;
import app.ui.SpinnerRingView;
import core.LauncherActions;
import theme.DialStyle;
import widget.DateWidget;
import widget.SpinnerView;
import widget.SpinnerView2;
import widget.TrayIconView;
import widget.WeatherChartView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class ThemeViewRegistryTest {

    /**
     * Returns the first element of the wanted type, in iteration order. If none is found it throws
     * instead of returning null, so a missing registration fails with a readable message.
     */
    public static <T> T find(Iterable<?> views, Class<T> type) {
        for (Object v : views) {
            if (type.isInstance(v)) return type.cast(v);
        }
        throw new AssertionError("no " + type.getSimpleName() + " registered");
    }

    @Test
    public void themeColourReachesEveryPageViewAndWidget() {
        Launcher l = Robolectric.buildActivity(Launcher.class).setup().get();
        // themeRegistry is static, so after the setup above it holds the views of the launcher
        // just built.
        ThemeViewRegistry r = Launcher.themeRegistry;

        l.setThemeColor("ff0000");
        // Runs the work queued on the main looper, so that updates posted rather than applied at
        // once are finished before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The hex string is expected unchanged, in lower case as given, in every view type and
        // widget field.
        assertEquals("ff0000", find(r.themedViews, DialView.class).colorHex);
        assertEquals("ff0000", find(r.themedViews, SpinnerRingView.class).color);
        assertEquals("ff0000", find(r.themedViews, TrayIconView.class).colorHex);
        assertEquals("ff0000", find(r.trackedViews, WeatherChartView.class).colorHex);
        assertEquals("ff0000", find(r.trackedViews, DateWidget.class).colorHex);
        assertEquals("ff0000", r.statusWidget.colorHex);
        assertEquals("ff0000", r.clockWidget.colorHex);
        assertEquals("ff0000", r.batteryWidget.color);
        assertEquals("ff0000", r.calendarWidget.colorHex);
        assertEquals("ff0000", l.getThemeColor());
    }

    @Test
    public void animationSettingReachesTheAnimatedViewsOfAllPages() {
        // Only the static registry is read, so the activity controller is not kept.
        Robolectric.buildActivity(Launcher.class).setup();
        ThemeViewRegistry r = Launcher.themeRegistry;
        // widget panel: dial spinner, pulse and ring; home: rotating circle; music: dashed spinner
        assertEquals(5, r.animatedViews.size());

        // The first tap turns animation off everywhere. Each view kind shows this through its own
        // flag: spinning, animating or checked.
        LauncherActions.handleSpinnerTap();
        assertFalse(find(r.animatedViews, SpinnerView2.class).spinning);
        assertFalse(find(r.animatedViews, PulseCircleView.class).animating);
        assertFalse(find(r.animatedViews, SpinnerRingView.class).animating);
        assertFalse(find(r.animatedViews, RotatingCircleView.class).checked);
        SpinnerView music = find(r.animatedViews, SpinnerView.class);
        assertFalse(music.spinning);

        // The second tap turns animation back on.
        LauncherActions.handleSpinnerTap();
        assertTrue(music.spinning);
        assertTrue(find(r.animatedViews, RotatingCircleView.class).checked);
    }

    @Test
    public void timeTickAndConnectivityFillTheWidgets() {
        Robolectric.buildActivity(Launcher.class).setup();
        ThemeViewRegistry r = Launcher.themeRegistry;
        DateWidget date = find(r.trackedViews, DateWidget.class);

        r.onTimeTick();
        // Five characters fit a two-digit hour, a separator and two-digit minutes;
        // LauncherActionsTest reads the minutes from index 3.
        assertEquals(5, r.clockWidget.timeText.length());
        assertEquals(2, date.dayOfMonth.length());
        assertEquals(4, date.yearText.length());

        r.onConnectivityChanged();
        // The status text doubles as the failure message, so a failing run shows what was
        // produced.
        assertTrue(r.statusWidget.firstStatus, r.statusWidget.firstStatus.contains(" : "));
        assertTrue(r.statusWidget.thirdStatus.startsWith(r.statusWidget.thirdLabel));
    }

    @Test
    public void registerKeepsOnlyViewsOfTheRightKind() {
        // A registry built alone, with no Launcher, so only the register calls below fill it.
        ThemeViewRegistry r = new ThemeViewRegistry();
        View plain = new View(org.robolectric.RuntimeEnvironment.getApplication());
        // A plain View is neither themed nor animated, so both lists must stay empty.
        r.register(plain);
        r.registerAnimated(plain);
        assertEquals(0, r.themedViews.size());
        assertEquals(0, r.animatedViews.size());
        SpinnerRingView ring = new SpinnerRingView(org.robolectric.RuntimeEnvironment.getApplication());
        r.register(ring);
        // Registering the same ring twice must leave a single entry.
        r.register(ring);
        r.registerAnimated(ring);
        assertEquals(1, r.themedViews.size());
        // The ring lands in both lists, as an AnimatedView and as a DialStyle.
        assertTrue(r.animatedViews.get(0) instanceof AnimatedView);
        assertTrue(r.themedViews.get(0) instanceof DialStyle);
    }
}
