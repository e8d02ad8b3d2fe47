package widget;

/**
 * The connection status widget, told by the registry when Wi-Fi, Bluetooth or mobile data change.
 */
public interface StatusIndicator {

    void refreshLabels();
}
