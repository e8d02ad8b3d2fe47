/*
 * Tests the icon style editor under Robolectric. It has six pages of swatches, a neon colour grid
 * and a padding slider, and each pick is applied to the launcher's icon style at once and kept by
 * a newly built launcher. openEditor opens the editor and returns it from the top pager's adapter;
 * swatch finds a swatch by index in a page's grid of seven-wide rows, and tapCell presses a
 * ColorGridView cell at its centre. Results are read from the launcher's style, the editor's theme
 * and the ring colour of the first dock icon.
 */
package app.theme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.lwsipl.modernlauncher2.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.applist.AppListControllerTest;
import app.graphics.DashedCircleView;
import app.model.ThemeConfig;
import app.pager.LauncherPageAdapter;
import core.LauncherActionsTest;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class IconStyleEditorTest {

    static IconStyleEditor openEditor(Launcher l) {
        IconStyleEditor.open();
        ViewPager pager = (ViewPager) l.rootLayout.getChildAt(l.rootLayout.getChildCount() - 1);
        return (IconStyleEditor) ((LauncherPageAdapter) pager.getAdapter()).source;
    }

    // swatch i of a swatch page: child 1 is the grid of rows of seven
    static View swatch(int page, int i) {
        ViewGroup grid = (ViewGroup) ((RelativeLayout) IconStyleEditor.pages.get(page)).getChildAt(1);
        // i / 7 picks the row and i % 7 the column; for example, i of 9 gives row 1, column 2.
        return ((ViewGroup) grid.getChildAt(i / 7)).getChildAt(i % 7);
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    static void tapCell(ColorGridView g, int i) {
        // cellX and cellY give a cell's top-left corner, so adding half the cell size hits its
        // centre.
        float x = g.cellX(i) + g.cellSize / 2F, y = g.cellY(i) + g.cellSize / 2F;
        touch(g, MotionEvent.ACTION_DOWN, x, y);
        touch(g, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void colourNeonGradientAndPaddingAreAppliedAndKept() {
        Launcher l = Robolectric.buildActivity(Launcher.class).setup().get();
        IconStyleEditor editor = openEditor(l);
        assertEquals(6, IconStyleEditor.pages.size());

        swatch(0, 2).performClick();
        // A plain swatch sets colors to its single value and marks that swatch selected.
        assertArrayEquals(new String[]{"FF5252"}, l.getIconStyle().colors);
        assertTrue(swatch(0, 2).isSelected());

        ColorGridView grid = (ColorGridView) ((RelativeLayout) IconStyleEditor.pages.get(4)).getChildAt(0);
        tapCell(grid, 0);
        // Tapping two cells gives a two-colour gradient of their colours.
        tapCell(grid, 12);
        assertArrayEquals(new String[]{"FF1744", "FF9100"}, l.getIconStyle().getGradientColors());

        PaddingSliderView slider = (PaddingSliderView) ((RelativeLayout) IconStyleEditor.pages.get(5)).getChildAt(0);
        // Gives the slider a known 1000 by 160 size, so touch positions map to known values.
        slider.layout(0, 0, 1000, 160);
        // line from 20 to 980: x 500 is the middle, 15 of 30
        touch(slider, MotionEvent.ACTION_DOWN, 100, 100);
        touch(slider, MotionEvent.ACTION_MOVE, 500, 100);
        // Moving does not yet change the style; the padding of 15 is written only on release.
        assertEquals(0, l.getIconStyle().iconPadding);
        touch(slider, MotionEvent.ACTION_UP, 500, 100);
        assertEquals(15, l.getIconStyle().iconPadding);
        assertEquals(15, editor.theme.iconPadding);

        // A freshly built launcher reads the stored style, so matching values show the picks were
        // saved.
        ThemeConfig kept = Robolectric.buildActivity(Launcher.class).setup().get().getIconStyle();
        assertArrayEquals(new String[]{"FF5252"}, kept.colors);
        assertArrayEquals(new String[]{"FF1744", "FF9100"}, kept.getGradientColors());
        assertEquals(15, kept.iconPadding);
    }

    @Test
    public void neonGridStartsFromTheAppliedGradientAndTogglesCells() {
        Launcher l = Robolectric.buildActivity(Launcher.class).setup().get();
        ThemeConfig style = l.getIconStyle();
        // The lowercase pair comes back in upper case; tapping cell 13 toggles FFFFFF off and
        // leaves only 00E5FF.
        style.gradients = new String[][]{{"00e5ff", "FFFFFF"}};
        l.setIconStyle(style);
        openEditor(l);
        ColorGridView grid = (ColorGridView) ((RelativeLayout) IconStyleEditor.pages.get(4)).getChildAt(0);
        tapCell(grid, 13);
        assertArrayEquals(new String[]{"00E5FF"}, l.getIconStyle().getGradientColors());
        // outside every cell: nothing changes
        touch(grid, MotionEvent.ACTION_DOWN, grid.cellX(7) - 1, grid.cellY(7) + 5);
        // A touch 1 px left of cell 7 hits no cell.
        touch(grid, MotionEvent.ACTION_UP, grid.cellX(7) - 1, grid.cellY(7) + 5);
        assertArrayEquals(new String[]{"00E5FF"}, l.getIconStyle().getGradientColors());
    }

    // the ring colour of the first dock icon on the widget panel
    static String dockRing(Launcher l) {
        return LauncherActionsTest.find((View) l.pages.get(2), DashedCircleView.class).metrics.themeColor;
    }

    @Test
    public void plainColoursReplaceTheirOwnGradientOnly() {
        AppListControllerTest.install(RuntimeEnvironment.getApplication().getPackageManager(), "org.alpha", "Alpha");
        Launcher l = Robolectric.buildActivity(Launcher.class).setup().get();
        IconStyleEditor editor = openEditor(l);
        // Swatches on pages 1 and 3 each add a gradient, and the dock ring takes the first
        // gradient's first colour.
        swatch(1, 0).performClick();
        swatch(3, 2).performClick();
        assertArrayEquals(new String[][]{{"FF1744", "FF9100"}, {"651FFF", "00B0FF"}}, editor.theme.gradients);
        assertEquals("FF1744", dockRing(l));
        // A plain colour empties only the first gradient, and the ring takes that plain colour.
        swatch(0, 2).performClick();
        assertArrayEquals(new String[][]{{}, {"651FFF", "00B0FF"}}, editor.theme.gradients);
        assertEquals("FF5252", dockRing(l));
        // Page 2's swatch leaves a single empty gradient and sets the background to 000000, while
        // a new launcher still shows FF5252 on the ring.
        swatch(2, 1).performClick();
        assertArrayEquals(new String[][]{{}}, editor.theme.gradients);
        assertEquals("000000", l.getIconStyle().bgColor);
        assertEquals("FF5252", dockRing(Robolectric.buildActivity(Launcher.class).setup().get()));
    }

    @Test
    public void sliderStaysWithinItsRange() {
        Launcher l = Robolectric.buildActivity(Launcher.class).setup().get();
        PaddingSliderView slider = new PaddingSliderView(l);
        // bounds is set by hand because this slider is built on its own, outside any page.
        slider.bounds = new android.graphics.RectF();
        slider.layout(0, 0, 1000, 160);
        // setIconPaddingValue clamps 99 down to 30; valueAt gives 0 for a position left of the
        // line and 30 for one right of it.
        slider.setIconPaddingValue(99);
        assertEquals(30F, slider.value, 0F);
        assertEquals(0F, slider.valueAt(-50), 0F);
        assertEquals(30F, slider.valueAt(5000), 0F);
    }
}
