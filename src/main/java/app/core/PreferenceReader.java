package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.lwsipl.modernlauncher2.R;

/**
 * Reads the app's default SharedPreferences. Keys are R.string ids whose text is the key name.
 * The weather getters read the values the weather chart shows; nothing in the app fetches
 * weather, so these stored values are its only source.
 */
public class PreferenceReader {
    public final Context context;
    public final SharedPreferences preferences;

    public PreferenceReader(Context c) {
        context = c;
        preferences = c.getSharedPreferences(c.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public String key(int id) {
        return context.getString(id);
    }

    public boolean getBoolean(int key, boolean def) {
        return preferences.getBoolean(key(key), def);
    }

    public String getString(int key, String def) {
        return preferences.getString(key(key), def);
    }

    public int getInt(int key, int def) {
        return preferences.getInt(key(key), def);
    }

    /** "C" or "F"; WeatherChartView shows the stored Celsius values as they are only for "C". */
    public String getTempUnit() {
        return getString(R.string.pref_key__temp_unit, "C");
    }

    public String getWeatherLocation() {
        return getString(R.string.pref_key__weather_location, "");
    }

    // Forecast for the next five days in °C; the defaults are those of temp_min / temp_max.
    public int getDay1Low() {
        return getInt(R.string.pref_key__temp_day1_low, 5);
    }

    public int getDay1High() {
        return getInt(R.string.pref_key__temp_day1_high, 10);
    }

    public int getDay2Low() {
        return getInt(R.string.pref_key__temp_day2_low, 5);
    }

    public int getDay2High() {
        return getInt(R.string.pref_key__temp_day2_high, 10);
    }

    public int getDay3Low() {
        return getInt(R.string.pref_key__temp_day3_low, 5);
    }

    public int getDay3High() {
        return getInt(R.string.pref_key__temp_day3_high, 10);
    }

    public int getDay4Low() {
        return getInt(R.string.pref_key__temp_day4_low, 5);
    }

    public int getDay4High() {
        return getInt(R.string.pref_key__temp_day4_high, 10);
    }

    public int getDay5Low() {
        return getInt(R.string.pref_key__temp_day5_low, 5);
    }

    public int getDay5High() {
        return getInt(R.string.pref_key__temp_day5_high, 10);
    }
}
