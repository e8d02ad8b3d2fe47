package common;

/** The callbacks a settings item answers (SettingsItem implements them per kind). */
public interface ItemActions {
    boolean isDraggable();

    /** A long press on the item; true when the item consumed it. */
    boolean onLongClick();
}
