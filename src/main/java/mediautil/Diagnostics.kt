/*
 * The player's checks and error log: checkState throws when its condition is false, logError
 * writes the message and the failure to the log.
 */
package mediautil

import android.util.Log

object Diagnostics {
    @JvmStatic
    fun checkState(condition: Boolean) = check(condition)

    @JvmStatic
    fun logError(tag: String, message: String, failure: Throwable) {
        Log.e(tag, message, failure)
    }
}
