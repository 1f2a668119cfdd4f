/*
 * Where a BLE connection stands.
 */
package ble;

public enum State {
    CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED
}
