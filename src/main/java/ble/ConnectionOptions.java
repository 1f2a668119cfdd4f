/*
 * How a BLE connection is made: whether it connects automatically when the device comes in range.
 */
package ble;

public final class ConnectionOptions {
    public final boolean autoConnect;

    public ConnectionOptions(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }
}
