/*
 * Hears a BLE connection's state changes.
 */
package ble;

public interface ConnectionEvents {
    void onStateChanged(State state);
}
