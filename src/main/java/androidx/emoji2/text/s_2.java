package androidx.emoji2.text;

/**
 * Event target naming one widget ("CLOCK", "BATTERY", "CALENDER", "MAP"); built as
 * {@code new s_2().c("CLOCK")} and handed to LauncherActions.sendEvent.
 */
public final class s_2 {
    public String tag;

    public s_2 c(String tag) {
        this.tag = tag;
        return this;
    }
}
