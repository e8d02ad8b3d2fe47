package app.core;

import android.content.Context;

/**
 * Writes the app's preferences. The newest writer is also kept in {@code shared}.
 */
public class PreferenceWriter extends PreferenceReader {
    public static PreferenceWriter shared;

    public PreferenceWriter(Context c) {
        super(c);
        shared = this;
    }

    public void putString(int key, String v) {
        preferences.edit().putString(key(key), v).apply();
    }

    public void putBoolean(int key, boolean v) {
        preferences.edit().putBoolean(key(key), v).apply();
    }

    /** Stores a colour as hex digits without '#', the form every view prefixes with "#". */
    public void putColorHex(int key, String v) {
        putString(key, v != null && v.startsWith("#") ? v.substring(1) : v);
    }

    public void putInt(int key, int v) {
        preferences.edit().putInt(key(key), v).apply();
    }
}
