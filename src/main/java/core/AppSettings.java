package core;

import android.content.Context;

import com.lwsipl.modernlauncher2.Launcher;

import app.core.PreferenceWriter;

/**
 * The one settings holder: prefs is the app's PreferenceWriter and settings its
 * SharedPreferences. Both are made from Launcher.instance's application on first use, and made
 * anew when a Launcher of another application starts (each test run has its own).
 */
public final class AppSettings {
    private static AppSettings instance;

    public PreferenceWriter prefs;
    public Object settings;
    private Context owner;

    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        Launcher launcher = Launcher.instance;
        if (launcher != null && instance.owner != launcher.getApplicationContext()) {
            instance.owner = launcher.getApplicationContext();
            instance.prefs = new PreferenceWriter(instance.owner);
            instance.settings = instance.prefs.preferences;
        }
        return instance;
    }
}
