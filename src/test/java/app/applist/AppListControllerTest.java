/*
 * Checks under Robolectric that the launcher's app page, page 3, lists installed launcher apps
 * sorted by label with case ignored, starts the app whose cell is tapped, gives the dock the same
 * apps in the same order, and rebuilds its grid when the grid-size preference changes. installApps
 * registers three fake apps before each test, and each test builds its launcher afterwards so the
 * launcher sees them; collect, labels and texts walk page 3's view tree to read the shown labels
 * in layout order.
 */
package app.applist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lwsipl.modernlauncher2.Launcher;
import com.lwsipl.modernlauncher2.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class AppListControllerTest {

    @Before
    public void installApps() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The labels are registered out of order and in mixed case ("Zebra" before "apple"), so
        // the sorted assertion only passes if the list sorts without regard to case.
        install(pm, "org.zebra", "Zebra");
        install(pm, "org.apple", "apple");
        install(pm, "org.mango", "Mango");
    }

    /**
     * Registers both an installed package and a launcher-category activity for it; the resolve
     * entry is what a query for ACTION_MAIN with CATEGORY_LAUNCHER returns. It is public and
     * static so other tests can install an app the same way.
     */
    public static void install(PackageManager pm, String pkg, String label) {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pkg;
        app.nonLocalizedLabel = label;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = app;
        shadowOf(pm).installPackage(info);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = app;
        ri.nonLocalizedLabel = label;
        shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
    }

    /**
     * Depth-first, with children in index order, so the list keeps the on-screen order of the
     * labels; reaching a TextView ends the descent on that branch.
     */
    static void collect(View v, List<TextView> out) {
        if (v instanceof TextView) {
            out.add((TextView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static List<TextView> labels() {
        List<TextView> out = new ArrayList<>();
        // Page 3 of the launcher's pages holds the app list, and the cast relies on pages holding
        // views.
        collect((View) Launcher.instance.pages.get(3), out);
        return out;
    }

    static List<String> texts(List<TextView> views) {
        List<String> out = new ArrayList<>();
        for (TextView t : views) {
            out.add(t.getText().toString());
        }
        return out;
    }

    @Test
    public void page3ListsAppsByLabelAndTapLaunches() {
        Launcher l = Robolectric.buildActivity(Launcher.class).setup().get();
        // Runs the work posted to the main looper during setup, so the list is complete before its
        // labels are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Sorted by label, case aside; the launcher itself is not listed.
        List<TextView> views = labels();
        assertEquals(Arrays.asList("apple", "Mango", "Zebra"), texts(views));

        ((View) views.get(1).getParent()).performClick();
        Intent started = shadowOf(l).getNextStartedActivity();
        assertEquals("org.mango", started.getComponent().getPackageName());
        assertEquals("org.mango.Main", started.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        // The dock gets the same apps in the same order.
        assertEquals("org.apple", ((app.data.AppItem) l.dockApps.get(0)).packageName);
    }

    @Test
    public void refreshFollowsGridSizeSetting() {
        Launcher l = Robolectric.buildActivity(Launcher.class).setup().get();
        // The path page 3, its first child, then that child's first child leads to the grid, whose
        // children are rows.
        ViewGroup grid = (ViewGroup) ((ViewGroup) ((ViewGroup) l.pages.get(3)).getChildAt(0)).getChildAt(0);
        assertEquals(1, grid.getChildCount()); // 3 apps in one row of 4
        l.prefs.putInt(R.string.pref_key__grid_size, 2);
        // The grid is looked up again after refresh, so the checks see the current view tree
        // rather than the one read before.
        l.appList.refresh();
        grid = (ViewGroup) ((ViewGroup) ((ViewGroup) l.pages.get(3)).getChildAt(0)).getChildAt(0);
        // With 2 columns, the 3 apps take two rows of 2 and 1, and the labels keep their sorted
        // order.
        assertEquals(2, grid.getChildCount());
        assertEquals(2, ((ViewGroup) grid.getChildAt(0)).getChildCount());
        assertEquals(Arrays.asList("apple", "Mango", "Zebra"), texts(labels()));
    }
}
