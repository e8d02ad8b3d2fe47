/*
 * Sets up the home screen and routes system events to the theme registry. onCreate measures the
 * screen, loads preferences and the dock apps, creates the widget panel builder, then builds the
 * pager pages through rebuildPages and registers the broadcast receiver. Theme colour, theme id
 * and icon style are stored in prefs. Colour changes are pushed to the live views, while icon
 * style changes rebuild every page. The order in onCreate matters: pager and prefs must exist
 * before rebuildPages, and the registry must exist before the receiver can fire.
 */
package com.lwsipl.modernlauncher2;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.applist.AppListController;
import app.core.PreferenceWriter;
import app.launcher.panel.WidgetPanelBuilder;
import app.model.ThemeConfig;
import app.music.MusicPlayerView;
import app.music.PlayerHolder;
import app.pager.LauncherPageAdapter;
import app.settings.SettingsScreen;
import app.util.ThemeViewRegistry;
import core.AppSettings;
import core.LauncherActions;

import java.util.ArrayList;
import java.util.List;

/**
 * The home-screen activity. It shows the four launcher pages (0 home, 1 music, 2 widget panel,
 * 3 app list) in a pager and hands time, battery and connectivity changes to the registry.
 */
public class Launcher extends Activity {
    /**
     * Assigned at the start of onCreate. Helpers such as ViewUtils.dpToPx, PreviewViews and
     * ThemePickerView read it for context, density and screen size.
     */
    public static Launcher instance;
    // One registry serves both names.
    public static ThemeViewRegistry themeRegistry;

    /**
     * Raw pixel size from the display metrics; ThemePickerView uses it as the size of each preview
     * page.
     */
    public int screenWidth;
    public int screenHeight;
    // 20 and 10 on a 1080 px wide screen.
    public int unit;
    public int spacing;
    public int dockHeight;
    public int lastPageIndex;
    public ArrayList pages = new ArrayList();
    public List dockApps;
    public WidgetPanelBuilder panelBuilder;
    public SlidingUpPanelLayout slidingPanel;
    public RelativeLayout allAppsLayout;
    public AppListController appList;
    public RelativeLayout rootLayout;
    public ViewPager pager;
    public PreferenceWriter prefs;
    private Typeface typeface;

    /**
     * Battery and power actions go to onBatteryChanged, and the time-zone action to
     * onTimeZoneChanged. Tick, time and date actions go to onTimeTick. Every other action in the
     * filter (connectivity, Wi-Fi, Bluetooth, flight mode) falls through to onConnectivityChanged,
     * and so would any action added to the filter later.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action) || Intent.ACTION_POWER_CONNECTED.equals(action)
                    || Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                themeRegistry.onBatteryChanged();
            } else if (Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
                themeRegistry.onTimeZoneChanged();
            } else if (Intent.ACTION_TIME_TICK.equals(action) || Intent.ACTION_TIME_CHANGED.equals(action)
                    || Intent.ACTION_DATE_CHANGED.equals(action)) {
                themeRegistry.onTimeTick();
            } else {
                themeRegistry.onConnectivityChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so that code reached from the page builders below can already
        // read Launcher.instance.
        instance = this;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        unit = screenWidth / 54;
        spacing = screenWidth / 108;
        // The dock holds the arrow (two units) under a three-unit margin.
        dockHeight = unit * 7;
        // Must come before panelBuilder, which receives prefs, and before rebuildPages, whose
        // pages read settings through this activity.
        prefs = AppSettings.getInstance().prefs;
        dockApps = AppListController.loadApps(this);
        panelBuilder = new WidgetPanelBuilder(this, this, prefs);
        panelBuilder.playerHolder = new PlayerHolder();
        panelBuilder.playerHolder.playerView = new MusicPlayerView(this);

        rootLayout = new RelativeLayout(this);
        rootLayout.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(this);
        rootLayout.addView(pager, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Needs the pager already attached to rootLayout. It also creates themeRegistry, so it
        // must run before registerReceiver, or onReceive would call into a null registry.
        rebuildPages();
        setContentView(rootLayout);

        IntentFilter filter = new IntentFilter();
        String[] actions = {Intent.ACTION_TIME_TICK, Intent.ACTION_TIME_CHANGED, Intent.ACTION_DATE_CHANGED,
                Intent.ACTION_TIMEZONE_CHANGED, Intent.ACTION_BATTERY_CHANGED, Intent.ACTION_POWER_CONNECTED,
                Intent.ACTION_POWER_DISCONNECTED, "android.net.conn.CONNECTIVITY_CHANGE",
                "android.net.wifi.WIFI_STATE_CHANGED", BluetoothAdapter.ACTION_STATE_CHANGED,
                Intent.ACTION_AIRPLANE_MODE_CHANGED};
        for (String action : actions) {
            filter.addAction(action);
        }
        // Exported so that system broadcasts reach the receiver; it is unregistered in onDestroy.
        registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /** Builds the four launcher pages anew, with a fresh registry, keeping the page shown. */
    public void rebuildPages() {
        // A fresh registry is made before the new adapter, so the new pages' views register into
        // it. The old pages' views stop getting colour and tick updates.
        themeRegistry = new ThemeViewRegistry();
        pager.setAdapter(new LauncherPageAdapter(this));
    }

    @Override
    public void onBackPressed() {
        LauncherActions.dismissPanels();
    }

    public String getThemeColor() {
        // With no stored colour, this falls back to panelBuilder.accentHex.
        return prefs.getString(R.string.pref_key__theme_color, panelBuilder.accentHex);
    }

    public void setThemeColor(String hex) {
        // Stores the colour, then recolours the registered views in place without rebuilding,
        // unlike setIconStyle.
        prefs.putColorHex(R.string.pref_key__theme_color, hex);
        themeRegistry.applyColor(hex);
    }

    public Typeface getThemeTypeface() {
        // Loaded from the asset at panelBuilder.fontPath on first use, then cached for the life of
        // the activity.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getAssets(), panelBuilder.fontPath);
        }
        return typeface;
    }

    public Typeface getAppTypeface() {
        return getThemeTypeface();
    }

    public String getIconPackName() {
        return prefs.getString(R.string.pref_key__iconpack_xml_name, "white_appfilter");
    }

    public int getCurrentThemeId() {
        return prefs.getInt(R.string.pref_key__current_theme_id, 0);
    }

    public void setCurrentThemeId(int id) {
        prefs.putInt(R.string.pref_key__current_theme_id, id);
    }

    /** The applied icon style; empty arrays while none is chosen. */
    public ThemeConfig getIconStyle() {
        // Each array field comes from a comma-joined preference, e.g. "FF0000,00FF00" gives
        // {"FF0000", "00FF00"}. gradients always has two entries: the ring gradient, then the
        // background gradient.
        ThemeConfig style = new ThemeConfig();
        style.id = getCurrentThemeId();
        style.colors = split(prefs.getString(R.string.pref_key__icon_colors, ""));
        style.gradients = new String[][]{split(prefs.getString(R.string.pref_key__icon_gradient, "")),
                split(prefs.getString(R.string.pref_key__icon_bg_gradient, ""))};
        style.bgColor = prefs.getString(R.string.pref_key__icon_bg_color, "");
        style.iconPadding = prefs.getInt(R.string.pref_key__icon_padding, 0);
        return style;
    }

    /** Keeps the icon style and redraws the pages with it. */
    public void setIconStyle(ThemeConfig style) {
        // Joined with commas, the format split reads back. A gradients array with fewer than two
        // entries stores empty strings for the missing ones.
        prefs.putString(R.string.pref_key__icon_colors, String.join(",", style.colors));
        prefs.putString(R.string.pref_key__icon_gradient,
                style.gradients.length > 0 ? String.join(",", style.gradients[0]) : "");
        prefs.putString(R.string.pref_key__icon_bg_gradient,
                style.gradients.length > 1 ? String.join(",", style.gradients[1]) : "");
        prefs.putString(R.string.pref_key__icon_bg_color, style.bgColor);
        prefs.putInt(R.string.pref_key__icon_padding, style.iconPadding);
        rebuildPages();
    }

    private static String[] split(String joined) {
        // An empty string becomes a zero-length array, since "".split(",") would return {""}, one
        // empty colour.
        return joined.isEmpty() ? new String[0] : joined.split(",");
    }

    /** Codes: 1 swipe left, 2 swipe right, 3 double tap, 4 swipe down, 5 swipe up. */
    public void handleAction(int code) {
        // ViewPager clamps an index past either end, so a swipe left on the last page leaves it
        // where it is.
        int page = pager.getCurrentItem();
        switch (code) {
            case 1:
                showPage(page + 1);
                break;
            case 2:
                showPage(page - 1);
                break;
            // A double tap and a swipe down both open the widget panel page.
            case 3:
            case 4:
                showPage(panelBuilder.widgetPageId);
                break;
            case 5:
                showPage(panelBuilder.appListPageId);
                break;
            default:
                break;
        }
    }

    public void showPage(int index) {
        pager.setCurrentItem(index);
    }

    public void showPanel(View panel) {
        // Added after the pager, so the panel fills the root and is drawn over it.
        rootLayout.addView(panel, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void handleSettingsAction() {
        // Opens the system settings screen in its own task.
        startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void requestBindView() {
        // Opens the launcher's own SettingsScreen, not the system settings.
        SettingsScreen.open();
    }
}
