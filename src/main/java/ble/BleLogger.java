/*
 * Writes BLE messages to the Android log.
 */
package ble;

import android.util.Log;

public final class BleLogger {
    public static void log(String message) {
        Log.w("BleLogger", message);
    }
}
