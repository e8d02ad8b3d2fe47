package theme;

import android.graphics.Typeface;

/**
 * A themed view: the registry hands it the theme colour (6-digit hex without '#') and typeface.
 */
public interface DialStyle {

    /** The theme colour; the view stores it and redraws while attached. */
    void setColorHex(String colorHex);

    void setTypeface(Typeface typeface);

    /** Rebuilds whatever the view derives from the theme; most views have nothing to do. */
    void refresh();
}
