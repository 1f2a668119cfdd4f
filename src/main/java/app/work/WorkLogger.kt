/*
 * The work library's log: errors always, debug lines only at logging level 3 (Log.DEBUG) or lower.
 */
package app.work

import android.util.Log

class WorkLogger(val loggingLevel: Int) {
    fun error(tag: String, message: String) {
        if (loggingLevel <= Log.ERROR) Log.e(tag, message)
    }

    fun debug(tag: String, message: String) {
        if (loggingLevel <= Log.DEBUG) Log.d(tag, message)
    }

    companion object {
        private val instance = WorkLogger(Log.INFO)

        fun get(): WorkLogger = instance
    }
}
