package style;

import android.graphics.Typeface;

/**
 * A view showing date or weather text; kept in the registry's trackedViews.
 */
public interface WeatherStyleable {

    void setColorHex(String colorHex);

    void setTypeface(Typeface typeface);

    /** The time changed (minute tick, new date or time zone): rebuild the date-derived text. */
    void onTimeTick();

    /** The stored weather changed: read it again. */
    void reloadWeather();
}
