/*
 * Tests the settings screen under Robolectric. It opens as a pager added on top of the launcher's
 * root layout, with a page of four items (theme, grid size, icon size and a launcher preview) and
 * an options page, and back removes it. top and topSource reach the topmost pager and its
 * adapter's source object, while items and content follow fixed view paths to the items.
 * startWithApps registers launcher apps before building the launcher so the app grid holds them,
 * and fling sends a quick horizontal drag to switch pages. Item clicks step stored preferences,
 * and the tests check that previews and the app list follow.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lwsipl.modernlauncher2.Launcher;
import com.lwsipl.modernlauncher2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.pager.LauncherPageAdapter;
import app.theme.IconStyleEditor;
import app.theme.ThemePickerView;
import grid.GridPreview;
import iconsize.IconSizePreview;
import preview.LauncherPreview;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class SettingsScreenTest {

    static ViewPager top(Launcher l) {
        // The last child of rootLayout is the pager most recently opened on top.
        return (ViewPager) l.rootLayout.getChildAt(l.rootLayout.getChildCount() - 1);
    }

    static Object topSource(Launcher l) {
        // The adapter's source is the object that built the pager, such as a SettingsScreen or a
        // ThemePickerView.
        return ((LauncherPageAdapter) top(l).getAdapter()).source;
    }

    // the settings page's list: page > scroll view > list of item views
    static ViewGroup items(ViewPager pager) {
        return (ViewGroup) ((ViewGroup) ((ViewGroup) pager.getChildAt(0)).getChildAt(0)).getChildAt(0);
    }

    // the page inside an item's card (its first child; a title comes after it)
    static ViewGroup content(View card) {
        return (ViewGroup) ((ViewGroup) card).getChildAt(0);
    }

    static Launcher startWithApps(int count) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Each app is only a launcher resolve entry labelled "App i"; no package is installed for
        // it.
        for (int i = 0; i < count; i++) {
            ResolveInfo ri = new ResolveInfo();
            ri.activityInfo = new ActivityInfo();
            ri.activityInfo.packageName = "org.app" + i;
            ri.activityInfo.name = "org.app" + i + ".Main";
            ri.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
            ri.activityInfo.applicationInfo.packageName = "org.app" + i;
            ri.nonLocalizedLabel = "App " + i;
            shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
        }
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    @Test
    public void openShowsTheSettingsPageWithItsFourItemsAndBackClosesIt() {
        Launcher l = Robolectric.buildActivity(Launcher.class).setup().get();
        SettingsScreen.open();
        // Opening adds one child to rootLayout, going from one to two.
        assertEquals(2, l.rootLayout.getChildCount());
        ViewPager pager = top(l);
        SettingsScreen screen = (SettingsScreen) topSource(l);
        assertEquals(2, screen.pages.size());
        assertEquals(0, pager.getCurrentItem());
        // Page 0 is the pager's first child and the very view held in screen.pages.
        assertSame(screen.pages.get(0), pager.getChildAt(0));

        ViewGroup items = items(pager);
        assertEquals(4, items.getChildCount());
        ViewGroup theme = content(items.getChildAt(0));
        assertTrue(theme.getChildAt(0) instanceof SwatchView);
        assertTrue(content(items.getChildAt(1)).getChildAt(0) instanceof GridPreview);
        assertTrue(content(items.getChildAt(2)).getChildAt(0) instanceof IconSizePreview);
        // The fourth item's preview is the item's own first child, one level shallower than the
        // previews in the first three items.
        assertTrue(((ViewGroup) items.getChildAt(3)).getChildAt(0) instanceof LauncherPreview);
        // swatch, footer, swatch, footer one row (1.2 units of 100) apart, none on another
        for (int i = 0; i < 4; i++) {
            // Child i sits at y = 120 * i, so at 0, 120, 240 and 360; swatch rows and footers
            // alternate every 120 px.
            assertEquals(120f * i, theme.getChildAt(i).getY(), 0.01f);
        }
        assertTrue(theme.getChildAt(2) instanceof SwatchView);

        l.onBackPressed();
        assertEquals(1, l.rootLayout.getChildCount());
    }

    @Test
    public void themeItemOpensThePickerAndItsLongPressTheDeviceSettings() {
        Launcher l = Robolectric.buildActivity(Launcher.class).setup().get();
        SettingsScreen.open();
        View themeItem = items(top(l)).getChildAt(0);
        // A long press starts the device settings, and a plain click opens the theme picker on
        // top; one back press then leaves a single child in rootLayout.
        themeItem.performLongClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(l).getNextStartedActivity().getAction());
        themeItem.performClick();
        assertTrue(topSource(l) instanceof ThemePickerView);
        l.onBackPressed();
        assertEquals(1, l.rootLayout.getChildCount());
    }

    @Test
    public void gridItemStepsTheGridSizeAndTheAppListFollows() {
        Launcher l = startWithApps(5);
        ViewGroup grid = (ViewGroup) ((ViewGroup) l.appList.host.getChildAt(0)).getChildAt(0);
        assertEquals(2, grid.getChildCount()); // rows of 4 and 1
        SettingsScreen.open();
        View gridItem = items(top(l)).getChildAt(1);

        gridItem.performClick();
        // From 4 columns, one click gives 5: a single row holding all 5 apps, and the preview
        // shows 5 columns.
        assertEquals(5, l.prefs.getInt(R.string.pref_key__grid_size, 0));
        grid = (ViewGroup) ((ViewGroup) l.appList.host.getChildAt(0)).getChildAt(0);
        assertEquals(1, grid.getChildCount());
        assertEquals(5, ((ViewGroup) grid.getChildAt(0)).getChildCount());
        GridPreview preview = (GridPreview) content(gridItem).getChildAt(0);
        assertEquals(5, preview.getColumns());
        // 6 is the largest, then it starts again at 3
        gridItem.performClick();
        // Two more clicks go 5 to 6, then wrap to 3.
        gridItem.performClick();
        assertEquals(3, l.prefs.getInt(R.string.pref_key__grid_size, 0));
    }

    @Test
    public void iconSizeItemStepsTheIconSizeAndWrapsAround() {
        Launcher l = Robolectric.buildActivity(Launcher.class).setup().get();
        SettingsScreen.open();
        View iconItem = items(top(l)).getChildAt(2);
        IconSizePreview preview = (IconSizePreview) content(iconItem).getChildAt(0);
        // The preview starts at 140; one click stores 110, and the preview grows to 154.
        assertEquals(140, preview.getIconSize());
        iconItem.performClick();
        assertEquals(110, l.prefs.getInt(R.string.pref_key__icon_size, 0));
        assertEquals(154, preview.getIconSize());
        for (int i = 0; i < 3; i++) iconItem.performClick();
        // Three more clicks end at 70, so the steps wrap from the top of the range back to the low
        // end.
        assertEquals(70, l.prefs.getInt(R.string.pref_key__icon_size, 0));
    }

    /**
     * The drag runs at y 1000 and covers the x distance in 20 ms, quickly enough that the pager
     * turns, as the assertions show.
     */
    static void fling(View v, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 1000, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 1000, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 1000, 0));
    }

    @Test
    public void optionsPageOpensPickerAndEditorAndSwitchesAnimations() {
        Launcher l = Robolectric.buildActivity(Launcher.class).setup().get();
        SettingsScreen.open();
        ViewPager pager = top(l);
        // A right-to-left fling moves to the options page, index 1.
        fling(pager, 900, 100);
        assertEquals(1, pager.getCurrentItem());
        ViewGroup rows = (ViewGroup) ((ViewGroup) pager.getChildAt(0)).getChildAt(0);

        rows.getChildAt(1).performClick();
        assertTrue(topSource(l) instanceof ThemePickerView);
        rows.getChildAt(2).performClick();
        assertTrue(topSource(l) instanceof IconStyleEditor);

        TextView animations = (TextView) rows.getChildAt(3);
        // The label follows the animation preference; each click flips the preference and rewrites
        // the text.
        assertEquals("Animations : On", animations.getText().toString());
        animations.performClick();
        assertFalse(l.prefs.getBoolean(R.string.pref_key__animation_status, true));
        assertEquals("Animations : Off", animations.getText().toString());
        animations.performClick();
        assertTrue(l.prefs.getBoolean(R.string.pref_key__animation_status, false));

        // A left-to-right fling returns to the item page, and back then closes the screen.
        fling(pager, 100, 900);
        assertEquals(0, pager.getCurrentItem());
        l.onBackPressed();
        assertEquals(1, l.rootLayout.getChildCount());
    }
}
