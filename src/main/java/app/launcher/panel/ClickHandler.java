package app.launcher.panel;

import android.view.View;
import android.view.ViewGroup;

import com.lwsipl.modernlauncher2.Launcher;
import com.lwsipl.modernlauncher2.R;

import app.settings.SettingsItem;
import app.theme.ThemePickerView;

/**
 * The launcher's button clicks, by kind: 0 music page, 1 app list page, 2 reload the weather,
 * 3 home page, 4 widget panel page (panel buttons); 7 the theme picker, 10 the next grid size,
 * 11 the next icon size (settings items, which pass themselves).
 */
public class ClickHandler implements View.OnClickListener {
    // grid columns 3..6 and icon size 70..130 % cycle in these steps
    static final int GRID_MIN = 3, GRID_MAX = 6;
    static final int ICON_MIN = 70, ICON_MAX = 130, ICON_STEP = 10;

    public final SettingsItem item;
    public final int kind;

    public ClickHandler(int kind) {
        this(null, kind);
    }

    public ClickHandler(SettingsItem item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        Launcher launcher = Launcher.instance;
        switch (kind) {
            case 0:
                launcher.showPage(1);
                break;
            case 1:
                launcher.showPage(3);
                break;
            case 2:
                Launcher.themeRegistry.reloadWeather();
                break;
            case 3:
                launcher.showPage(0);
                break;
            case 4:
                launcher.showPage(2);
                break;
            case 7:
                ThemePickerView.open();
                break;
            case 10:
                step(R.string.pref_key__grid_size, 4, GRID_MIN, GRID_MAX, 1);
                break;
            case 11:
                step(R.string.pref_key__icon_size, 100, ICON_MIN, ICON_MAX, ICON_STEP);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the setting's next value (after max comes min), redraws the item's previews and
     * rebuilds the app list with it.
     */
    void step(int key, int def, int min, int max, int by) {
        Launcher launcher = Launcher.instance;
        int value = launcher.prefs.getInt(key, def) + by;
        if (value > max) {
            value = min;
        }
        launcher.prefs.putInt(key, value);
        invalidateAll(item.settingsPaperContainer);
        launcher.appList.refresh();
    }

    static void invalidateAll(View v) {
        v.invalidate();
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                invalidateAll(group.getChildAt(i));
            }
        }
    }
}
