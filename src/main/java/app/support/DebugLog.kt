/*
 * Debug log lines under a tag.
 */
package app.support

import android.util.Log

object DebugLog {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
