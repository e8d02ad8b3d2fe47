package styled;

/**
 * The battery widget, told by the registry when the battery state changes.
 */
public interface ViewStyle {

    void updateBatteryState();
}
