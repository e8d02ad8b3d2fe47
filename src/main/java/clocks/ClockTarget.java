package clocks;

/**
 * The digital clock widget, told by the registry when the time ticks.
 */
public interface ClockTarget {

    void updateTime();
}
