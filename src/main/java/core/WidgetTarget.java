package core;

/**
 * Event target naming one widget ("CLOCK", "BATTERY", "CALENDER", "MAP"); built as
 * {@code new WidgetTarget().withTag("CLOCK")} and handed to LauncherActions.sendEvent.
 */
public final class WidgetTarget {
    public String tag;

    public WidgetTarget withTag(String tag) {
        this.tag = tag;
        return this;
    }
}
