/*
 * Stand-in for the push/marketing SDK's logger (not served): writes each message, with its
 * arguments, to the Android log at the given priority.
 */
package logging;

import android.util.Log;

import java.util.Arrays;

public final class SdkLogger {
    public static void log(Enum<?> message, int priority, Object... args) {
        Log.println(priority, "Insider", message.name() + (args.length == 0 ? "" : " " + Arrays.toString(args)));
    }
}
