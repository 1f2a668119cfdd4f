/*
 * Formats the operation queue's log lines: the hex digits, an operation's finish with its run
 * time, and a device address in the log's address form.
 */
package blelogging;

import com.polidea.rxandroidble2.internal.logger.LoggerUtil;
import com.polidea.rxandroidble2.internal.operations.Operation;

public final class LogFormat {
    public static final char[] symbols = "0123456789ABCDEF".toCharArray();

    public static void logFinished(Operation operation, long startedAt, long finishedAt) {
        LoggerUtil.logOperationFinished(operation, startedAt, finishedAt);
    }

    public static String format(String macAddress) {
        return LoggerUtil.commonMacMessage(macAddress);
    }
}
