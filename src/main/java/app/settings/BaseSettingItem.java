package app.settings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lwsipl.modernlauncher2.Launcher;
import com.lwsipl.modernlauncher2.R;

import core.LauncherActions;

/**
 * What a settings item builds with: sizes, the theme colour and the card (settingsPaperContainer)
 * its view goes into. refresh() reads them from the Launcher; the constructor runs it once so
 * kinds that do not call it (the launcher preview) still have their sizes.
 */
public abstract class BaseSettingItem {
    public Context context;
    // the screen size, 1080 x 2160 in the tests
    public int width;
    public int height;
    // 100 and 10 on a 1080 px wide screen (Launcher.unit * 5, Launcher.spacing), the values
    // SettingsItem's comments work with
    public int unit;
    public int padUnit;
    // the swatch rows' colour: the theme colour's hue and saturation, a quarter darker
    public float hue;
    public float sat;
    public float bright;
    // theme colour, hex without '#'
    public String hexColor;
    public String label;
    // label text size in px
    public int labelSize;
    // the item's card; clickView takes the item's tap and long press
    public RelativeLayout settingsPaperContainer;
    public View clickView;

    protected BaseSettingItem() {
        refresh();
    }

    /** Reads sizes and colours anew and starts a fresh, empty card. */
    public void refresh() {
        Launcher launcher = Launcher.instance;
        context = launcher;
        width = launcher.screenWidth;
        height = launcher.screenHeight;
        unit = launcher.unit * 5;
        padUnit = launcher.spacing;
        hexColor = launcher.getThemeColor();
        float[] hsv = new float[3];
        Color.colorToHSV(Color.parseColor("#" + hexColor), hsv);
        hue = hsv[0];
        sat = hsv[1];
        bright = hsv[2] * 3 / 4;
        label = launcher.getString(R.string.settings_theme);
        labelSize = launcher.unit * 2;
        settingsPaperContainer = new RelativeLayout(launcher);
        clickView = settingsPaperContainer;
    }

    /** A thin white line, set below a swatch row. */
    public View createFooter() {
        View footer = new View(context);
        footer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                Math.max(1, padUnit / 2)));
        footer.setBackgroundColor(0x80FFFFFF);
        return footer;
    }

    /** The card's title, one unit high above the page (which has a one-unit top margin). */
    public void setTitle(String t) {
        TextView title = new TextView(context);
        title.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, unit));
        title.setPadding(padUnit * 2, 0, padUnit * 2, 0);
        LauncherActions.styleText(title, t, Gravity.CENTER_VERTICAL, "ffffff", labelSize, Typeface.BOLD);
        settingsPaperContainer.addView(title);
    }
}
