/*
 * The BLE library's log under the names the operation queue uses.
 */
package blecore;

import com.polidea.rxandroidble2.internal.RxBleLog;

/**
 * Forwards the operation queue's logging to RxBleLog: isEnabled asks whether messages at the given
 * level are logged, and debug, verbose, info and error hand their format and arguments straight
 * on.
 */
public final class BleLog {
    public static boolean isEnabled(int level) {
        return RxBleLog.isAtLeast(level);
    }

    public static void debug(String message, Object... args) {
        RxBleLog.d(message, args);
    }

    public static void verbose(String message, Object... args) {
        RxBleLog.v(message, args);
    }

    public static void info(String message, Object... args) {
        RxBleLog.i(message, args);
    }

    public static void error(Throwable error, String message, Object... args) {
        RxBleLog.e(error, message, args);
    }
}
