/*
 * A BLE connection's settings: how long an operation may take (ms).
 */
package ble;

public final class Settings {
    public final long operationTimeoutMillis;

    public Settings(long operationTimeoutMillis) {
        this.operationTimeoutMillis = operationTimeoutMillis;
    }
}
