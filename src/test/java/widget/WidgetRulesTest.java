/*
 * Checks single drawing and layout rules of the widgets, each in isolation. These are colour
 * prefixes, clock-hand angles, the weather average, where the spinner ring and dial are placed,
 * the path effects of the rotating circle, and how calendar days wrap in the grid. Some tests take
 * the widget from the static registry after a Launcher setup, then call its draw or reload method
 * directly with chosen inputs.
 */
package widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.widget.RelativeLayout;

import com.lwsipl.modernlauncher2.Launcher;
import com.lwsipl.modernlauncher2.customkeyboard.ColorHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.graphics.RotatingCircleView;
import app.ui.DialView;
import app.ui.SpinnerRingView;
import app.util.ThemeViewRegistryTest;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class WidgetRulesTest {

    @Test
    public void prefixIsTheAlphaByteBeforeTheColour() {
        Paint p = new Paint();
        // The prefix is the alpha part: "#80" with "00ff00" gives 0x8000ff00, and a bare "#" gives
        // full alpha.
        ColorHelper.applyColor("#80", "00ff00", p);
        assertEquals(0x8000ff00, p.getColor());
        ColorHelper.applyColor(new StringBuilder("#"), "123456", p);
        assertEquals(0xff123456, p.getColor());
    }

    @Test
    public void clockHandsTakeHoursMinutesAndSecondsFromTheirOwnFormats() {
        ClockView clock = new ClockView(RuntimeEnvironment.getApplication());
        // Quoted text in a SimpleDateFormat pattern always prints as is, so the hands get fixed
        // values whatever the time.
        clock.hourFormat = new SimpleDateFormat("'3'");
        clock.minuteFormat = new SimpleDateFormat("'20'");
        clock.secondFormat = new SimpleDateFormat("'15'");
        float[] angles = clock.getHandAngles();
        assertEquals(90f, angles[0], 0.001);     // second hand: 15 * 6
        assertEquals(121.5f, angles[1], 0.001);  // minute hand: 20 * 6 + 15 / 10
        assertEquals(100f, angles[2], 0.001);    // hour hand: 3 * 30 + 20 / 2
    }

    @Test
    public void averageLineIsTheMeanOfMinAndMax() {
        Robolectric.buildActivity(Launcher.class).setup();
        // The weather chart is expected as the first tracked view.
        WeatherChartView chart = (WeatherChartView) Launcher.themeRegistry.trackedViews.get(0);
        chart.reloadWeather();
        // defaults min 5, max 10
        assertEquals("Average : 7.5\u00B0C", chart.averageLine);
        assertEquals("7", WeatherChartView.formatTemp(7f));
    }

    @Test
    public void spinnerRingIsCentredInTheDialWhichStaysAtTheBottom() {
        Robolectric.buildActivity(Launcher.class).setup();
        SpinnerRingView ring = ThemeViewRegistryTest.find(Launcher.themeRegistry.animatedViews, SpinnerRingView.class);
        DialView dial = (DialView) ring.getParent();
        // getRules is indexed by the rule verb. RelativeLayout.TRUE (-1) means the rule is set and
        // 0 means it is unset.
        int[] ringRules = ((RelativeLayout.LayoutParams) ring.getLayoutParams()).getRules();
        int[] dialRules = ((RelativeLayout.LayoutParams) dial.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, ringRules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, dialRules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(RelativeLayout.TRUE, dialRules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void rotatingCircleDrawsItsDiscSolidOnEveryDraw() {
        Robolectric.buildActivity(Launcher.class).setup();
        RotatingCircleView circle = ThemeViewRegistryTest.find(Launcher.themeRegistry.animatedViews,
                RotatingCircleView.class);
        List<PathEffect> effects = new ArrayList<>();
        // Records the path effect of each circle drawn, so every draw call can be checked.
        Canvas canvas = new Canvas() {
            @Override
            public void drawCircle(float x, float y, float radius, Paint paint) {
                effects.add(paint.getPathEffect());
            }
        };
        circle.onDraw(canvas);
        circle.onDraw(canvas);
        // disc, two outlines, dashed ring: only the ring is dashed, the second time too
        assertEquals(8, effects.size());
        for (int i : new int[]{0, 1, 2, 4, 5, 6}) {
            assertNull(effects.get(i));
        }
    }

    @Test
    public void calendarDaysPastTheFifthRowWrapIntoTheFirst() {
        Robolectric.buildActivity(Launcher.class).setup();
        CalendarView calendar = Launcher.themeRegistry.calendarWidget;
        // August 2026 starts on a Saturday: six blanks and 31 days need 37 cells
        calendar.now = new GregorianCalendar(2026, 7, 10).getTime();
        calendar.onDraw(new Canvas());
        assertEquals("30", calendar.cells.get(0));
        assertEquals("31", calendar.cells.get(1));
        assertEquals("  ", calendar.cells.get(2));
        assertEquals(" 1", calendar.cells.get(6));
        assertEquals("29", calendar.cells.get(34));
    }
}
