package app.util;

import android.view.View;

import java.util.ArrayList;

import anim.AnimatedView;
import style.WeatherStyleable;
import theme.DialStyle;
import widget.BatteryView;
import widget.CalendarView;
import widget.ClockView2;
import widget.StatusWidget;

/**
 * Keeps the launcher pages' views and hands them the theme colour, the animation setting and the
 * system's time, weather, battery and connectivity changes.
 */
public class ThemeViewRegistry {
    public final ArrayList<DialStyle> themedViews = new ArrayList<>();
    public final ArrayList<AnimatedView> animatedViews = new ArrayList<>();
    // WeatherStyleable views (weather chart, date panel), added by LauncherPageAdapter.
    public ArrayList<View> trackedViews = new ArrayList<>();

    public StatusWidget statusWidget;
    public ClockView2 clockWidget;
    public BatteryView batteryWidget;
    public CalendarView calendarWidget;

    /** Keeps a themed view (a DialStyle); other views are ignored. */
    public void register(View view) {
        if (view instanceof DialStyle && !themedViews.contains(view)) {
            themedViews.add((DialStyle) view);
        }
    }

    /** Keeps an AnimatedView; other views are ignored. */
    public void registerAnimated(View view) {
        if (view instanceof AnimatedView && !animatedViews.contains(view)) {
            animatedViews.add((AnimatedView) view);
        }
    }

    /** New theme colour, 6-digit hex without '#', for every kept view and widget. */
    public void applyColor(String hex) {
        for (DialStyle view : themedViews) {
            view.setColorHex(hex);
        }
        for (WeatherStyleable view : weatherViews()) {
            view.setColorHex(hex);
        }
        if (statusWidget != null) {
            statusWidget.colorHex = hex;
            statusWidget.invalidate();
        }
        if (clockWidget != null) {
            clockWidget.colorHex = hex;
            clockWidget.invalidate();
        }
        if (batteryWidget != null) {
            batteryWidget.color = hex;
            batteryWidget.invalidate();
        }
        if (calendarWidget != null) {
            calendarWidget.colorHex = hex;
            calendarWidget.invalidate();
        }
    }

    /** The pref_key__animation_status setting: starts or stops every animated view. */
    public void setAnimating(boolean on) {
        for (AnimatedView view : animatedViews) {
            view.setAnimating(on);
        }
    }

    /** Minute tick or a new date: the clock, the calendar and the date-derived texts follow. */
    public void onTimeTick() {
        if (clockWidget != null) {
            clockWidget.updateTime();
            clockWidget.invalidate();
        }
        if (calendarWidget != null) {
            calendarWidget.updateDate();
        }
        for (WeatherStyleable view : weatherViews()) {
            view.onTimeTick();
        }
    }

    /** A new time zone shifts the shown time and date the same way a tick does. */
    public void onTimeZoneChanged() {
        onTimeTick();
    }

    /** The stored weather changed: the weather views read it again. */
    public void reloadWeather() {
        for (WeatherStyleable view : weatherViews()) {
            view.reloadWeather();
        }
    }

    public void onBatteryChanged() {
        if (batteryWidget != null) {
            batteryWidget.updateBatteryState();
            batteryWidget.invalidate();
        }
    }

    /** Wi-Fi, Bluetooth, mobile data or flight mode changed. */
    public void onConnectivityChanged() {
        // A status widget built with zero size has no textPaint to measure its lines with.
        if (statusWidget != null && statusWidget.textPaint != null) {
            statusWidget.refreshLabels();
            statusWidget.invalidate();
        }
    }

    private ArrayList<WeatherStyleable> weatherViews() {
        ArrayList<WeatherStyleable> views = new ArrayList<>();
        if (trackedViews != null) {
            for (View view : trackedViews) {
                if (view instanceof WeatherStyleable) {
                    views.add((WeatherStyleable) view);
                }
            }
        }
        return views;
    }
}
