package app.theme;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lwsipl.modernlauncher2.Launcher;
import com.lwsipl.modernlauncher2.R;

import java.util.Arrays;
import java.util.List;

import app.model.ThemeConfig;
import app.pager.LauncherPageAdapter;
import app.util.ViewUtils;
import core.LauncherActions;

/**
 * The icon style editor: one page per key of pageKeys (LauncherPageAdapter kind 2 builds them in
 * order into pages). Every pick changes theme and is applied at once through
 * Launcher.setIconStyle, which keeps it in the preferences.
 */
public class IconStyleEditor {
    public static java.util.ArrayList pages = new java.util.ArrayList();
    public Launcher launcher;
    // the icon style edited, the one applied
    public ThemeConfig theme;
    public List pageKeys = Arrays.asList("ICON_COLOR", "ICON_GRADIENT", "BG_COLOR", "BG_GRADIENT",
            "NEON_GRADIENT", "ICON_PADDING");
    // the key of the page being built
    public int pageIndex;
    public int pageCount;

    static final String[] ICON_COLORS = {"FFFFFF", "B0BEC5", "FF5252", "FF4081", "E040FB", "7C4DFF", "536DFE",
            "448AFF", "18FFFF", "64FFDA", "69F0AE", "EEFF41", "FFD740", "FF6E40"};
    // 00000000 is "no background"
    static final String[] BG_COLORS = {"00000000", "000000", "212121", "424242", "4D000000", "80FFFFFF", "B71C1C",
            "880E4F", "4A148C", "1A237E", "01579B", "004D40", "1B5E20", "E65100"};
    static final String[][] GRADIENTS = {{"FF1744", "FF9100"}, {"F50057", "D500F9"}, {"651FFF", "00B0FF"},
            {"00E5FF", "1DE9B6"}, {"00E676", "FFEA00"}, {"FF9100", "FFEA00"}, {"2979FF", "F50057"},
            {"D500F9", "00E5FF", "76FF03"}};

    public IconStyleEditor() {
        launcher = Launcher.instance;
        theme = launcher.getIconStyle();
        pageCount = pageKeys.size();
    }

    /** Shows the editor's pages in a pager over the launcher. */
    public static void open() {
        IconStyleEditor editor = new IconStyleEditor();
        ViewPager pager = new ViewPager(editor.launcher);
        pager.setBackgroundColor(0xFF121212);
        pager.setAdapter(new LauncherPageAdapter(editor));
        editor.launcher.showPanel(pager);
    }

    /** ICON_COLOR: the colour of the icons' lines. */
    public RelativeLayout buildColorPage() {
        String[][] choices = new String[ICON_COLORS.length][];
        for (int i = 0; i < choices.length; i++) choices[i] = new String[]{ICON_COLORS[i]};
        return swatchPage(R.string.icon_color, choices, 0);
    }

    /** ICON_GRADIENT: the icons' gradient; BG_GRADIENT (the key being built): their background's. */
    public RelativeLayout buildGradientPage() {
        boolean background = "BG_GRADIENT".equals(pageKeys.get(pageIndex));
        return swatchPage(background ? R.string.bg_gradient : R.string.icon_gradient, GRADIENTS, background ? 3 : 1);
    }

    /** BG_COLOR: the icons' background colour. */
    public RelativeLayout buildBackgroundPage() {
        String[][] choices = new String[BG_COLORS.length][];
        for (int i = 0; i < choices.length; i++) choices[i] = new String[]{BG_COLORS[i]};
        return swatchPage(R.string.bg_color, choices, 2);
    }

    /** Puts colors in gradients[row] (null drops the rows from row on), keeping the other rows. */
    public void setGradient(int row, String[] colors) {
        String[][] old = theme.gradients;
        int n = colors == null ? Math.min(old.length, row) : Math.max(old.length, row + 1);
        String[][] g = new String[n][];
        for (int i = 0; i < n; i++) g[i] = i < old.length ? old[i] : new String[0];
        if (colors != null) g[row] = colors;
        theme.gradients = g;
    }

    // what: 0 icon colour, 1 icon gradient, 2 background colour, 3 background gradient
    void apply(int what, String[] choice) {
        choice = choice.clone();
        switch (what) {
            case 0:
                // a plain icon colour replaces the icon gradient
                theme.colors = choice;
                setGradient(0, new String[0]);
                break;
            case 1:
                setGradient(0, choice);
                break;
            case 2:
                // a plain background replaces a background gradient
                theme.bgColor = choice[0];
                setGradient(1, null);
                break;
            default:
                setGradient(1, choice);
                break;
        }
        launcher.setIconStyle(theme);
    }

    // the choice in force for what, null if none
    String[] current(int what) {
        switch (what) {
            case 0:
                return theme.getIconColors().length > 0 ? new String[]{theme.getIconColors()[0]} : null;
            case 1:
                return theme.getGradientColors();
            case 2:
                return new String[]{theme.bgColor};
            default:
                return theme.gradients.length > 1 ? theme.gradients[1] : null;
        }
    }

    /**
     * A title and rows of seven swatches, one per choice (one colour or a gradient). The chosen
     * swatch has a white border; a tap applies its choice.
     */
    RelativeLayout swatchPage(int title, String[][] choices, int what) {
        RelativeLayout page = new RelativeLayout(launcher);
        page.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView label = new TextView(launcher);
        // 18 dp, the size of 18 sp at the default font scale
        LauncherActions.styleText(label, launcher.getString(title), Gravity.CENTER, "ffffff",
                ViewUtils.dpToPx(18), Typeface.NORMAL);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        label.setLayoutParams(labelParams);
        label.setY(launcher.unit * 4);
        page.addView(label);

        // as the neon grid: spacing 2.8% of the width, seven cells and six gaps a row
        int gap = launcher.screenWidth * 28 / 1000;
        int gridWidth = launcher.screenWidth - 2 * gap;
        int cell = (gridWidth - 6 * gap) / 7;
        LinearLayout grid = new LinearLayout(launcher);
        grid.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(gridWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        gridParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        grid.setLayoutParams(gridParams);
        grid.setY(launcher.unit * 10);
        page.addView(grid);
        View[] swatches = new View[choices.length];
        LinearLayout row = null;
        for (int i = 0; i < choices.length; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(launcher);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setPadding(0, gap, 0, 0);
                grid.addView(row);
            }
            View swatch = new View(launcher);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cell, cell);
            params.setMargins(i % 7 == 0 ? 0 : gap, 0, 0, 0);
            swatch.setLayoutParams(params);
            String[] choice = choices[i];
            swatch.setOnClickListener(v -> {
                apply(what, choice);
                mark(swatches, choices, what, cell);
            });
            swatches[i] = swatch;
            row.addView(swatch);
        }
        mark(swatches, choices, what, cell);
        return page;
    }

    // paints every swatch, the one of the choice in force with a white border
    void mark(View[] swatches, String[][] choices, int what, int cell) {
        String[] now = current(what);
        for (int i = 0; i < swatches.length; i++) {
            int[] colors = new int[Math.max(2, choices[i].length)];
            for (int k = 0; k < colors.length; k++) {
                colors[k] = Color.parseColor("#" + choices[i][Math.min(k, choices[i].length - 1)]);
            }
            GradientDrawable d = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
            d.setCornerRadius(cell / 5F);
            boolean chosen = now != null && Arrays.equals(upper(now), upper(choices[i]));
            d.setStroke(chosen ? Math.max(2, cell / 20) : 1, chosen ? Color.WHITE : 0x66FFFFFF);
            swatches[i].setBackground(d);
            swatches[i].setSelected(chosen);
        }
    }

    static String[] upper(String[] a) {
        String[] out = new String[a.length];
        for (int i = 0; i < a.length; i++) out[i] = a[i].toUpperCase();
        return out;
    }
}
