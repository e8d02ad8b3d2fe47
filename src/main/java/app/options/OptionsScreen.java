package app.options;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lwsipl.modernlauncher2.Launcher;
import com.lwsipl.modernlauncher2.R;

import app.theme.IconStyleEditor;
import app.theme.ThemePickerView;
import core.LauncherActions;

/**
 * The options page of the settings screen (kind 3): a title and rows that open the theme
 * picker and the icon style editor, and one that switches the animations on and off.
 */
public class OptionsScreen {

    // kind: 3, the only one there is
    public OptionsScreen(int kind) {
    }

    public View build() {
        Launcher launcher = Launcher.instance;
        int unit = launcher.unit;
        RelativeLayout page = new RelativeLayout(launcher);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout list = new LinearLayout(launcher);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(unit * 2, unit * 5, unit * 2, unit * 2);
        page.addView(list, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(launcher);
        LauncherActions.styleText(title, launcher.getString(R.string.options_title), Gravity.CENTER_VERTICAL,
                "ffffff", unit * 3, Typeface.BOLD);
        list.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, unit * 6));

        list.addView(row(launcher.getString(R.string.options_themes), v -> ThemePickerView.open()));
        list.addView(row(launcher.getString(R.string.options_icon_style), v -> IconStyleEditor.open()));
        // the same switch as the widget panel's spinner ring: the setting, then the animated views
        list.addView(row(animationsText(), v -> {
            LauncherActions.handleSpinnerTap();
            ((TextView) v).setText(animationsText());
        }));
        return page;
    }

    /** "Animations : On" or "… : Off", from pref_key__animation_status (default on). */
    static String animationsText() {
        Launcher launcher = Launcher.instance;
        boolean on = launcher.prefs.getBoolean(R.string.pref_key__animation_status, true);
        return launcher.getString(R.string.options_animations) + " : " + launcher.getString(on ? R.string.on : R.string.off);
    }

    /**
     * One row: white label on a rounded band, the theme colour at half brightness inside a rim of
     * the theme colour itself; a unit below the row above.
     */
    static TextView row(String text, View.OnClickListener click) {
        Launcher launcher = Launcher.instance;
        int unit = launcher.unit;
        TextView row = new TextView(launcher);
        LauncherActions.styleText(row, text, Gravity.CENTER_VERTICAL, "ffffff", unit * 2, Typeface.NORMAL);
        row.setPadding(unit * 2, 0, unit * 2, 0);
        GradientDrawable band = new GradientDrawable();
        int color = Color.parseColor("#" + launcher.getThemeColor());
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] /= 2;
        band.setColor(Color.HSVToColor(hsv));
        band.setStroke(Math.max(1, unit / 5), color);
        band.setCornerRadius(unit);
        row.setBackground(band);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, unit * 6);
        params.setMargins(0, unit, 0, 0);
        row.setLayoutParams(params);
        row.setOnClickListener(click);
        return row;
    }
}
