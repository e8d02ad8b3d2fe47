package app.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.lwsipl.modernlauncher2.Launcher;

public final class ViewUtils {

    /** dp to px at the Launcher's density, e.g. 20 dp is 60 px at density 3. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Launcher.instance.getResources().getDisplayMetrics().density);
    }

    /**
     * Gives v a rounded rectangle background. The colours are hex without '#', 6 digits or 8 with
     * the alpha byte first ("00262626" is fully transparent); a 0 strokeWidth draws no border.
     */
    public static void setRoundedBackground(View v, String fillHex, String strokeHex, int strokeWidth, int radius) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setColor(Color.parseColor("#" + fillHex));
        if (strokeWidth > 0) {
            d.setStroke(strokeWidth, Color.parseColor("#" + strokeHex));
        }
        d.setCornerRadius(radius);
        v.setBackground(d);
    }
}
