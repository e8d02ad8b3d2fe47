/*
 * Handles a click according to kind. Kind 6 applies the theme of the tapped preview: it finds the
 * preview's page index, sets the theme id, theme colour, icon style and both keyboards' colour,
 * then closes the panels. Any other kind ignores the click.
 */
package app.theme;

import android.view.View;

import com.lwsipl.modernlauncher2.Launcher;
import com.lwsipl.modernlauncher2.customkeyboard.CustomKeyboardView1;
import com.lwsipl.modernlauncher2.customkeyboard.CustomKeyboardView2;

import app.model.ThemeConfig;
import core.LauncherActions;

/** Click dispatcher; the kind picks what a click on target does. */
public final class PreviewClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PreviewClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 6: {
                // a theme preview: v is the preview container, its parent the page of theme i
                ThemePickerView picker = (ThemePickerView) target;
                // The one index i addresses pages, themes and themeColors alike, so these three
                // must stay in the same order.
                int i = picker.pages.indexOf(v.getParent());
                ThemeConfig theme = (ThemeConfig) picker.themes.get(i);
                String color = picker.themeColors[i];
                Launcher launcher = Launcher.instance;
                launcher.setCurrentThemeId(theme.id);
                launcher.setThemeColor(color);
                launcher.setIconStyle(theme);
                CustomKeyboardView1.setColor(color);
                CustomKeyboardView2.setColor(color);
                // Runs only after every setting is applied.
                LauncherActions.dismissPanels();
                return;
            }
            default:
                return;
        }
    }
}
