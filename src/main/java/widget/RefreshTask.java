package widget;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.WeakHashMap;

/**
 * Refresh task of a widget, chosen by kind: 17 ClockView, 18 BatteryView, 19 CalendarView,
 * 20 ClockView2, 23 WeatherChartView. Kinds 17 to 20 post themselves again while the view is
 * attached; 23 runs once.
 */
public final class RefreshTask implements Runnable {
    // The newest task per view. Each attach makes a new task, so an older one stops re-posting
    // instead of running beside it.
    private static final WeakHashMap<Object, RefreshTask> newest = new WeakHashMap<>();

    public final Object target;
    public final int kind;

    public RefreshTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
        newest.put(target, this);
    }

    @Override
    public void run() {
        switch (kind) {
            case 17: {
                ClockView clock = (ClockView) target;
                // English digits, so getHandAngles can parse them in any locale.
                if (clock.secondFormat == null) {
                    clock.secondFormat = new SimpleDateFormat("ss", Locale.ENGLISH);
                    clock.minuteFormat = new SimpleDateFormat("mm", Locale.ENGLISH);
                    clock.hourFormat = new SimpleDateFormat("hh", Locale.ENGLISH);
                }
                if (clock.attached) {
                    // The second hand moves once a second.
                    clock.invalidate();
                    if (isNewest() && clock.handler != null) {
                        clock.handler.postDelayed(this, 1000);
                    }
                }
                return;
            }
            case 18: {
                BatteryView battery = (BatteryView) target;
                int level = battery.batteryLevel;
                String status = battery.statusText;
                battery.updateBatteryState();
                if (battery.attached && (level != battery.batteryLevel || !battery.statusText.equals(status))) {
                    battery.invalidate();
                }
                repost(battery, battery.attached, 5000);
                return;
            }
            case 19: {
                CalendarView calendar = (CalendarView) target;
                // updateDate redraws the month itself once the day has changed.
                calendar.updateDate();
                repost(calendar, calendar.attached, 60000);
                return;
            }
            case 20: {
                ClockView2 clock = (ClockView2) target;
                String shown = clock.timeText + clock.amPmText;
                clock.updateTime();
                if (clock.attached && !shown.equals(clock.timeText + clock.amPmText)) {
                    clock.invalidate();
                }
                repost(clock, clock.attached, 1000);
                return;
            }
            case 23: {
                WeatherChartView chart = (WeatherChartView) target;
                chart.updateWeatherValues();
                chart.invalidate();
                return;
            }
            default:
        }
    }

    private boolean isNewest() {
        return newest.get(target) == this;
    }

    private void repost(View view, boolean attached, long delayMs) {
        if (attached && isNewest()) {
            view.postDelayed(this, delayMs);
        }
    }
}
