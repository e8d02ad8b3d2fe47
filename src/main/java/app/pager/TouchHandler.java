package app.pager;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import core.WidgetTarget;
import com.lwsipl.modernlauncher2.Launcher;
import com.lwsipl.modernlauncher2.R;

import app.settings.SettingsScreen;
import core.AppSettings;
import core.LauncherActions;
import core.WidgetActionBase;
import widget.WeatherChartView;

/**
 * Touch listener for the launcher's pages and the views without a widget action of their own.
 * Every kind flips pages on a swipe (Launcher.handleAction codes 1-5), so pages turn from
 * anywhere. kind: 0 launcher panel root (owner the Launcher), 1 pager page (owner the
 * LauncherPageAdapter), 2 dock outline, 3 CalendarView, 4 ShapeIconWidget frame, 5 RingDotView,
 * 6 PathDotView, 7 WeatherChartView. Taps act only for 3 (opens the calendar) and 7 (the settings
 * icon opens the settings screen).
 */
public final class TouchHandler extends WidgetActionBase {
    public final Object owner;
    public final int kind;
    public final int touchSlop;
    public final int tapTimeout;
    public float downX;
    public float downY;
    public long downTime;

    public TouchHandler(Object owner, Context context, int kind) {
        super(context);
        this.owner = owner;
        this.kind = kind;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.tapTimeout = ViewConfiguration.getLongPressTimeout();
    }

    /** A tap is a release near its press, before a long press would fire. */
    @Override
    public void onTouch(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            downTime = e.getEventTime();
        } else if (e.getAction() == MotionEvent.ACTION_UP
                && Math.abs(e.getX() - downX) < touchSlop && Math.abs(e.getY() - downY) < touchSlop
                && e.getEventTime() - downTime < tapTimeout) {
            onSingleTap(e.getX(), e.getY());
        }
    }

    public void onSingleTap(float x, float y) {
        switch (kind) {
            case 3:
                // As DateWidget's zones: the chosen calendar app once one is chosen.
                if (!AppSettings.getInstance().prefs.getBoolean(R.string.pref_key__is_default_calender_changed, false)) {
                    LauncherActions.openCalendar();
                } else {
                    LauncherActions.launchApp(AppSettings.getInstance().prefs.getString(R.string.pref_key__default_calender_activity_pkg, ""));
                }
                return;
            case 7: {
                WeatherChartView chart = (WeatherChartView) owner;
                // The gear's bounds as WeatherChartView.onDraw sets them, widened by one unit
                // for the finger. For width 1080: unit 30, x in (915, 1050), y in (30, 160).
                int w = chart.getWidth();
                int unit = w / 35;
                if (x > w - w / 8 - unit && x < w - unit && y > unit && y < unit * 5 + unit / 3) {
                    SettingsScreen.open();
                }
                return;
            }
            default:
                return;
        }
    }

    /** Long press: the calendar lets the user choose its app; elsewhere the settings screen opens. */
    @Override
    public void bindView() {
        if (kind == 3) {
            LauncherActions.sendEvent(new WidgetTarget().withTag("CALENDER"), "BIND_VIEW");
        } else {
            Launcher.requestBindView();
        }
    }

    @Override
    public void onDoubleTap() {
        Launcher.instance.handleAction(3);
    }

    @Override
    public void onSwipeRight() {
        Launcher.instance.handleAction(2);
    }

    @Override
    public void onSwipeLeft() {
        Launcher.instance.handleAction(1);
    }

    @Override
    public void onSwipeUp() {
        Launcher.instance.handleAction(5);
    }

    @Override
    public void onSwipeDown() {
        Launcher.instance.handleAction(4);
    }
}
