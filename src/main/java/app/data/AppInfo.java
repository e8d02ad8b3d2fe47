package app.data;

/**
 * The app's display name. WidgetPanelBuilder reads it; the name it stores in the preferences
 * comes from R.string.app_name.
 */
public final class AppInfo {
    public static String name;
}
