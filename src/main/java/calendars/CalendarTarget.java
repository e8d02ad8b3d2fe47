package calendars;

/**
 * The calendar widget, told by the registry when the time ticks.
 */
public interface CalendarTarget {

    void updateDate();
}
