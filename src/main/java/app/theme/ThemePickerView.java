package app.theme;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.lwsipl.modernlauncher2.Launcher;

import java.util.ArrayList;
import java.util.List;

import app.model.ThemeConfig;
import app.pager.LauncherPageAdapter;

/**
 * The themes the launcher offers, one preview page each (LauncherPageAdapter kind 3 builds them
 * into pages). A tap on a preview applies that theme (PreviewClickHandler kind 6).
 */
public class ThemePickerView {
    public Context context;
    public int pageWidth, pageHeight, pageCount;
    // page i previews themes.get(i)
    public ArrayList pages = new ArrayList();
    public List themes = new ArrayList();
    // the launcher colour of themes.get(i); theme 0 has the launcher's default accent 00FF00
    public String[] themeColors = {"00FF00", "00E5FF", "FF9100", "D500F9"};

    public ThemePickerView(Context context) {
        this.context = context;
        pageWidth = Launcher.instance.screenWidth;
        pageHeight = Launcher.instance.screenHeight;
        themes.add(new ThemeConfig(0, new String[]{"FFFFFF"}, new String[][]{{"00FF00", "00BFA5"}}, 10, ""));
        themes.add(new ThemeConfig(1, new String[]{"E0F7FA", "80DEEA"}, new String[][]{{"00E5FF", "2979FF"}}, 15, "4D000000"));
        themes.add(new ThemeConfig(2, new String[]{"FFE0B2"}, new String[][]{{"FF9100", "FF1744"}}, 5, "3E2723"));
        themes.add(new ThemeConfig(3, new String[]{"F3E5F5", "EA80FC"}, new String[][]{{"D500F9", "651FFF", "00B0FF"}}, 20, ""));
        pageCount = themes.size();
    }

    /** Shows the previews in a pager over the launcher, at the current theme's page. */
    public static void open() {
        Launcher launcher = Launcher.instance;
        ThemePickerView picker = new ThemePickerView(launcher);
        ViewPager pager = new ViewPager(launcher);
        pager.setBackgroundColor(0xFF121212);
        pager.setAdapter(new LauncherPageAdapter(picker));
        for (int i = 0; i < picker.pageCount; i++) {
            if (((ThemeConfig) picker.themes.get(i)).id == launcher.getCurrentThemeId()) {
                pager.setCurrentItem(i);
            }
        }
        launcher.showPanel(pager);
    }
}
