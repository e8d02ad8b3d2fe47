package app.theme;

import android.view.View;
import android.widget.RelativeLayout;

import com.lwsipl.modernlauncher2.Launcher;

import java.util.List;

import app.util.ViewUtils;

/** Parts of a theme preview: the sample apps' colours, the phone frame and its top bar. */
public final class PreviewViews {
    // the sample apps' own colours
    static final String[] APP_COLORS = {"F44336", "2196F3", "4CAF50", "FFC107", "9C27B0", "00BCD4",
            "FF5722", "8BC34A", "3F51B5", "E91E63", "009688", "795548"};

    /** 36 colours: 0 to 3 for the dock, 4 to 35 for the 8 rows of 4 grid icons. */
    public static void fillColors(List colors) {
        for (int i = 0; i < 36; i++) {
            // steps of 5 through 12 colours, so neighbours differ
            colors.add(APP_COLORS[i * 5 % APP_COLORS.length]);
        }
    }

    /** The phone outline, drawn over the preview screen: a rounded white border, hollow. */
    public static View createFrame(int w, int h) {
        View frame = new View(Launcher.instance);
        frame.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
        ViewUtils.setRoundedBackground(frame, "00000000", "FFFFFF", Math.max(1, w / 100), w / 10);
        return frame;
    }

    /** The phone's status bar, a translucent rounded strip centred horizontally. */
    public static View createBar(int w, int h) {
        View bar = new View(Launcher.instance);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bar.setLayoutParams(params);
        ViewUtils.setRoundedBackground(bar, "80FFFFFF", "00000000", 0, h / 2);
        return bar;
    }
}
