/*
 * The analytics logger's debug log.
 */
package core

import android.util.Log

object Logger {
    fun debug(message: String) {
        Log.d("AnalyticsLogger", message)
    }
}
