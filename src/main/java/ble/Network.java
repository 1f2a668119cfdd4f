/*
 * The network side of a BLE connection: whether the device is still reachable.
 */
package ble;

public interface Network {
    boolean isConnected();
}
