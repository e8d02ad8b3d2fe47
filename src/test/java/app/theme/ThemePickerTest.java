/*
 * Checks the theme picker end to end on a Robolectric-built Launcher. A one-colour icon style is
 * applied first, then the picker is opened on top of the root layout and its four preview pages
 * are inspected. Tapping page 2 must apply that theme to the launcher, the clock widget and the
 * custom keyboard, and must remove the picker again. A second Launcher then shows that the choice
 * carries over into a fresh activity and that the picker reopens at the stored theme.
 */
package app.theme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.lwsipl.modernlauncher2.Launcher;
import com.lwsipl.modernlauncher2.customkeyboard.CustomKeyboardView1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.model.ThemeConfig;
import app.pager.LauncherPageAdapter;
import core.LauncherActionsTest;
import widget.ClockView2;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class ThemePickerTest {

    /**
     * The picker is opened through a static call, so the Launcher passed in only serves to find
     * it. The pager is taken as the last child of the root layout, because that is where the
     * picker sits once it has been opened. The picker view is then read back from the adapter's
     * source field.
     */
    static ThemePickerView openPicker(Launcher l) {
        ThemePickerView.open();
        ViewPager pager = (ViewPager) l.rootLayout.getChildAt(l.rootLayout.getChildCount() - 1);
        return (ThemePickerView) ((LauncherPageAdapter) pager.getAdapter()).source;
    }

    @Test
    public void pickerPreviewsEveryThemeAndAppliesThePickedOne() {
        Launcher l = Robolectric.buildActivity(Launcher.class).setup().get();
        ThemeConfig applied = l.getIconStyle();
        // The icon colour is changed before the picker opens, so that preview 0, the current
        // theme, must show this colour instead of its own.
        applied.colors = new String[]{"123456"};
        l.setIconStyle(applied);

        ThemePickerView picker = openPicker(l);
        assertEquals(4, picker.pages.size());
        // the current theme (0) shows the applied icon colour, the others their own
        assertArrayEquals(new String[]{"123456"}, ((ThemeConfig) picker.themes.get(0)).colors);
        // Preview line colours are opaque ARGB ints, so the hex "123456" is expected as
        // 0xFF123456.
        assertEquals(0xFF123456, LauncherActionsTest.find((View) picker.pages.get(0), ThemePreviewBuilder.PreviewIcon.class).lineColor);
        assertEquals(0xFFFFE0B2, LauncherActionsTest.find((View) picker.pages.get(2), ThemePreviewBuilder.PreviewIcon.class).lineColor);

        ClockView2 clock = Launcher.themeRegistry.clockWidget;
        assertNotNull(clock);
        ((RelativeLayout) picker.pages.get(2)).getChildAt(0).performClick();

        assertEquals(2, l.getCurrentThemeId());
        assertEquals("FF9100", l.getThemeColor());
        assertEquals("FF9100", clock.colorHex);
        assertEquals("FF9100", CustomKeyboardView1.color);
        assertEquals(5, l.getIconStyle().iconPadding);
        // With the picker gone, only the original child is left in the root layout.
        assertEquals(1, l.rootLayout.getChildCount());

        // A new activity reads the theme back, so the values checked here must have been stored
        // rather than only held in memory.
        Launcher again = Robolectric.buildActivity(Launcher.class).setup().get();
        assertEquals(2, again.getCurrentThemeId());
        assertEquals("FF9100", again.getThemeColor());
        assertArrayEquals(new String[]{"FF9100", "FF1744"}, again.getIconStyle().getGradientColors());
        // the picker opens at the current theme
        ThemePickerView reopened = openPicker(again);
        ViewPager pager = (ViewPager) again.rootLayout.getChildAt(again.rootLayout.getChildCount() - 1);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(4, reopened.pageCount);
    }
}
