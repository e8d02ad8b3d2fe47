package core;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.data.AppItem;
import com.lwsipl.modernlauncher2.Launcher;
import com.lwsipl.modernlauncher2.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.applist.AppListController;
import app.core.PreferenceWriter;
import app.core.ScreenMetrics;
import app.graphics.DashedCircleView;
import app.model.ThemeConfig;
import app.theme.ThemePreviewBuilder;

/**
 * The launcher's shared actions: starting apps and system screens, choosing a widget's app,
 * device state, day names and weather text in the app language, and the dock's app views.
 * Everything runs against Launcher.instance.
 */
public final class LauncherActions {
    // R.string weekday names, indexed by Calendar.DAY_OF_WEEK - 1 (Sunday first).
    private static final int[] WEEKDAYS = {R.string.sun, R.string.mon, R.string.tue, R.string.wed,
            R.string.thu, R.string.fri, R.string.sat};

    private LauncherActions() {
    }

    static PreferenceWriter prefs() {
        return AppSettings.getInstance().prefs;
    }

    /**
     * "BIND_VIEW" for a widget that opens an app (CLOCK, BATTERY, CALENDER, MAP): a list of the
     * installed apps; the pick becomes that widget's app. Any other target opens the settings.
     */
    public static void sendEvent(WidgetTarget target, String event) {
        String widget = target == null || target.tag == null ? "" : target.tag.toUpperCase(Locale.ROOT);
        int changedKey;
        int packageKey;
        switch (widget) {
            case "CLOCK":
                changedKey = R.string.pref_key__is_default_clock_changed;
                packageKey = R.string.pref_key__default_clock_activity_pkg;
                break;
            case "BATTERY":
                changedKey = R.string.pref_key__is_default_battery_changed;
                packageKey = R.string.pref_key__default_battery_activity_pkg;
                break;
            case "CALENDER":
                changedKey = R.string.pref_key__is_default_calender_changed;
                packageKey = R.string.pref_key__default_calender_activity_pkg;
                break;
            case "MAP":
                changedKey = R.string.pref_key__is_default_map_changed;
                packageKey = R.string.pref_key__default_map_activity_pkg;
                break;
            default:
                Launcher.requestBindView();
                return;
        }
        if (!"BIND_VIEW".equals(event)) {
            Launcher.requestBindView();
            return;
        }
        Launcher launcher = Launcher.instance;
        final List apps = AppListController.loadApps(launcher);
        PackageManager pm = launcher.getPackageManager();
        CharSequence[] labels = new CharSequence[apps.size()];
        for (int n = 0; n < labels.length; n++) {
            labels[n] = appLabel(pm, ((AppItem) apps.get(n)).packageName);
        }
        new AlertDialog.Builder(launcher)
                .setItems(labels, (dialog, which) -> {
                    prefs().putBoolean(changedKey, true);
                    prefs().putString(packageKey, ((AppItem) apps.get(which)).packageName);
                })
                .show();
    }

    static CharSequence appLabel(PackageManager pm, String pkg) {
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return pkg;
        }
    }

    /** The spinner ring's tap: switches the animation setting and the animated views with it. */
    public static void handleSpinnerTap() {
        boolean on = !prefs().getBoolean(R.string.pref_key__animation_status, true);
        prefs().putBoolean(R.string.pref_key__animation_status, on);
        Launcher.themeRegistry.setAnimating(on);
    }

    public static void launchApp(AppItem app, Object extra) {
        if (app != null) {
            launchApp(app.packageName);
        }
    }

    /**
     * Starts the package's launch activity. For a package without one (e.g. not installed) the
     * MAIN/LAUNCHER intent naming it is tried, which fails quietly when nothing answers.
     */
    public static void launchApp(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        Launcher launcher = Launcher.instance;
        Intent intent = launcher.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        }
        start(intent);
    }

    /** The device calendar at today; the calendar app's main screen when nothing shows that. */
    public static void openCalendar() {
        Uri today = CalendarContract.CONTENT_URI.buildUpon().appendPath("time")
                .appendPath(Long.toString(System.currentTimeMillis())).build();
        if (!start(new Intent(Intent.ACTION_VIEW, today))) {
            start(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR));
        }
    }

    static boolean start(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Launcher.instance.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    /** Battery charge 0 to 100 from the sticky ACTION_BATTERY_CHANGED broadcast; 0 if unknown. */
    public static float getBatteryLevel() {
        Intent battery = Launcher.instance.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (level < 0 || scale <= 0) {
            return 0;
        }
        return Math.min(100f, level * 100f / scale);
    }

    public static boolean isWifiEnabled() {
        WifiManager wifi = (WifiManager) Launcher.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.isWifiEnabled();
    }

    /** The mobile data setting (on even while another network carries the traffic). */
    public static boolean isMobileDataEnabled() {
        TelephonyManager phone = (TelephonyManager) Launcher.instance.getSystemService(Context.TELEPHONY_SERVICE);
        return phone.isDataEnabled();
    }

    /** The app language (pref_key__language_code); null for English, the default. */
    static Locale appLocale() {
        String code = prefs().getString(R.string.pref_key__language_code, "");
        if (code == null || code.isEmpty() || code.equalsIgnoreCase("en")) {
            return null;
        }
        return Locale.forLanguageTag(code.replace('_', '-'));
    }

    static String capitalize(String s, Locale locale) {
        return s.isEmpty() ? s : s.substring(0, 1).toUpperCase(locale) + s.substring(1);
    }

    /** An English weekday name ("Monday") in the app language. */
    public static String localize(String englishDayName) {
        Locale locale = appLocale();
        if (locale == null || englishDayName == null) {
            return englishDayName;
        }
        SimpleDateFormat english = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        Calendar day = Calendar.getInstance();
        for (int n = 0; n < 7; n++) {
            if (english.format(day.getTime()).equalsIgnoreCase(englishDayName.trim())) {
                return capitalize(new SimpleDateFormat("EEEE", locale).format(day.getTime()), locale);
            }
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        return englishDayName;
    }

    /** Short weekday name of today + offset days, e.g. "Tue". */
    public static String getDayName(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, offset);
        Locale locale = appLocale();
        if (locale == null) {
            return Launcher.instance.getString(WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1]);
        }
        return capitalize(new SimpleDateFormat("EEE", locale).format(day.getTime()), locale);
    }

    /** A stored °C value in the chosen unit: °F unless the unit is "C". */
    public static int convertTemperature(int celsius) {
        if ("C".equalsIgnoreCase(prefs().getTempUnit())) {
            return celsius;
        }
        return Math.round(celsius * 9f / 5f + 32f);
    }

    /**
     * The stored current temperature with its unit, e.g. "7°C"; with the stored condition in
     * front ("Clear 7°C") when withCondition is true.
     */
    public static String weatherSummary(boolean withCondition) {
        PreferenceWriter p = prefs();
        String text = convertTemperature(p.getInt(R.string.pref_key__temp_current, 7)) + "\u00B0" + p.getTempUnit();
        if (withCondition) {
            text = p.getString(R.string.pref_key__temp_condition, "Clear") + " " + text;
        }
        return text;
    }

    /** The calendar's title: this month and year in the app language, e.g. "MARCH 2025". */
    public static String buildFooter(boolean upperCase) {
        Locale locale = appLocale();
        if (locale == null) {
            locale = Locale.ENGLISH;
        }
        String text = capitalize(new SimpleDateFormat("MMMM yyyy", locale).format(new Date()), locale);
        return upperCase ? text.toUpperCase(locale) : text;
    }

    /** Removes every overlay (settings, theme picker, editor) above the pager. */
    public static void dismissPanels() {
        RelativeLayout root = Launcher.instance.rootLayout;
        for (int n = root.getChildCount() - 1; n >= 1; n--) {
            root.removeViewAt(n);
        }
    }

    /** One-line label in the app typeface: text size in px, colour as hex without '#'. */
    public static void styleText(TextView view, String text, int gravity, String colorHex, float size, int style) {
        view.setText(text);
        view.setGravity(gravity);
        view.setTextColor(Color.parseColor("#" + colorHex));
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        view.setTypeface(Launcher.instance.getAppTypeface(), style);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
    }

    public static boolean hasAppAt(int slot, List apps) {
        return apps != null && slot >= 0 && slot < apps.size() && apps.get(slot) != null;
    }

    /**
     * The view of app apps[slot]: its icon over a DashedCircleView, placed and sized per the
     * metrics record (width/height scaled by their percents, x, y, layout rules). The icon takes
     * iconWidth/HeightPercent of the view, less the padding, the icon style's padding percent and
     * an eighth of the view each side, which keeps it inside the dial's inner ring. The icon
     * style's id picks the dial mode, its icon gradient or else its icon colours (one per slot,
     * in turn) the ring colour, its background gradient or colour the circle behind the icon.
     * A tap starts the app, a long press opens its details in the device settings.
     */
    public static View createAppView(List apps, int slot, ScreenMetrics m) {
        Launcher launcher = Launcher.instance;
        final String pkg = ((AppItem) apps.get(slot)).packageName;
        int width = m.width * m.widthPercent / 100;
        int height = m.height * m.heightPercent / 100;
        int size = Math.min(width, height);

        RelativeLayout view = new RelativeLayout(launcher);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        if (m.layoutRules != null) {
            for (int rule : m.layoutRules) {
                params.addRule(rule);
            }
        }
        view.setLayoutParams(params);
        view.setX(m.x);
        view.setY(m.y);
        view.setBackgroundColor(Color.TRANSPARENT);

        ThemeConfig style = m.iconStyle;
        String ringColor = m.themeColor;
        // The ring takes the slot's colour of the icon gradient, else of the icon colours.
        String[] ringColors = style.getGradientColors().length > 0 ? style.getGradientColors() : style.getIconColors();
        if (ringColors.length > 0) {
            String color = ringColors[slot % ringColors.length];
            if (color.length() == 6) {
                ringColor = color;
            }
        }
        ScreenMetrics dial = new ScreenMetrics();
        dial.width = size;
        dial.height = size;
        dial.themeColor = ringColor;
        dial.gapPercent = 100 - m.iconWidthPercent;
        dial.borderWidth = m.padding;
        dial.dotPercent = 3;
        DashedCircleView background = new DashedCircleView(launcher, dial, Math.abs(style.id % 3));
        RelativeLayout.LayoutParams dialParams = new RelativeLayout.LayoutParams(size, size);
        dialParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        background.setLayoutParams(dialParams);
        view.addView(background);

        ImageView icon = new ImageView(launcher);
        PackageManager pm = launcher.getPackageManager();
        Drawable drawable;
        try {
            drawable = pm.getApplicationIcon(pkg);
        } catch (PackageManager.NameNotFoundException e) {
            drawable = pm.getDefaultActivityIcon();
        }
        icon.setImageDrawable(drawable);
        // The background gradient, else the background colour, fills the circle behind the icon.
        int[] fill = style.gradients.length > 1 ? ThemePreviewBuilder.parse(style.gradients[1]) : new int[0];
        if (fill.length == 0 && !style.bgColor.isEmpty()) {
            fill = new int[]{Color.parseColor("#" + style.bgColor)};
        }
        if (fill.length > 0) {
            GradientDrawable circle = fill.length > 1 ? new GradientDrawable(GradientDrawable.Orientation.TL_BR, fill) : new GradientDrawable();
            if (fill.length == 1) {
                circle.setColor(fill[0]);
            }
            circle.setShape(GradientDrawable.OVAL);
            icon.setBackground(circle);
        }
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int pad = m.padding + size / 8 + size * style.getIconPadding() / 100;
        icon.setPadding(pad, pad, pad, pad);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                size * m.iconWidthPercent / 100, size * m.iconHeightPercent / 100);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        icon.setLayoutParams(iconParams);
        view.addView(icon);

        if (m.showLabel) {
            TextView label = new TextView(launcher);
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            labelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            label.setLayoutParams(labelParams);
            styleText(label, appLabel(pm, pkg).toString(), android.view.Gravity.CENTER_HORIZONTAL, m.textColor,
                    size / 6f, Typeface.NORMAL);
            if (m.typeface != null) {
                label.setTypeface(m.typeface);
            }
            view.addView(label);
        }

        view.setClickable(m.clickable);
        view.setLongClickable(m.longClickable);
        if (m.clickable) {
            view.setOnClickListener(v -> launchApp(pkg));
        }
        if (m.longClickable) {
            view.setOnLongClickListener(v -> start(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", pkg, null))));
        }
        return view;
    }
}
