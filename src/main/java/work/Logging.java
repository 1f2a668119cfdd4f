/*
 * The log tag of the work configuration, with WorkManager's "WM-" prefix.
 */
package work;

import androidx.work.Logger;

public final class Logging {
    public static final String TAG = Logger.tagWithPrefix("Configuration");
}
