package app.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.lwsipl.modernlauncher2.Launcher;

import java.util.ArrayList;
import java.util.List;

import app.pager.LauncherPageAdapter;

/**
 * The settings screen: two pages (LauncherPageAdapter kind 1 builds them into pages), the
 * settings page of kind 1 and the options page, in a pager over the launcher. A horizontal
 * swipe flips between them; back closes the screen (LauncherActions.dismissPanels).
 */
public class SettingsScreen {
    public List pages = new ArrayList();

    // kind: 0 the screen open() shows, 1 the settings page builder; both build the same
    public SettingsScreen(int kind) {
    }

    /** Shows a new settings screen over the launcher, at the settings page. */
    public static void open() {
        Launcher launcher = Launcher.instance;
        SettingsScreen screen = new SettingsScreen(0);
        ViewPager pager = new ViewPager(launcher);
        pager.setBackgroundColor(0xF0000000);
        // taps that no row takes stay on the screen instead of reaching the launcher below
        pager.setClickable(true);
        pager.setAdapter(new LauncherPageAdapter(screen));
        launcher.showPanel(pager);
    }

    /**
     * The settings page: the four SettingsItem views (0 theme rows, 1 grid size, 2 icon size,
     * 3 launcher preview) stacked in a scroll view. A tap on an item is its ClickHandler's, a
     * long press its onLongClick.
     */
    public View buildPage() {
        Launcher launcher = Launcher.instance;
        RelativeLayout page = new RelativeLayout(launcher);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ScrollView scroll = new ScrollView(launcher);
        page.addView(scroll, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        LinearLayout list = new LinearLayout(launcher);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        scroll.addView(list, new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT,
                ScrollView.LayoutParams.WRAP_CONTENT));

        for (int k = 0; k < 4; k++) {
            final SettingsItem item = new SettingsItem(k);
            View view = item.createView();
            item.clickView.setOnLongClickListener(v -> item.onLongClick());
            if (view == item.settingsPaperContainer) {
                list.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cardHeight(item)));
            } else {
                // the launcher preview keeps its own size; the margin leaves room for its offset
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(view.getLayoutParams());
                params.bottomMargin = item.unit * 3;
                list.addView(view, params);
            }
        }
        return page;
    }

    /**
     * Height of an item's card: the one-unit top margin (or title) and, for the theme rows, two
     * swatch rows each followed by a footer at one-row spacing; for the previews the drawn part,
     * 60 % of the screen height.
     */
    static int cardHeight(SettingsItem item) {
        if (item.kind == 0) {
            return item.unit + item.unit * 360 / 100 + item.padUnit;
        }
        return item.unit + item.height * 60 / 100;
    }
}
