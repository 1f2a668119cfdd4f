/*
 * The window extension's listener for the window tracker (kind 19): a new layout of an activity is
 * kept by every entry that watches it and handed to its consumer on the entry's executor.
 */
package app.handlers

import android.app.Activity
import Q3.k
import app.compose.runtime.DelayedRunnable
import app.window.ActivityWindowTracker

class DatabaseErrorHandler(val owner: Any, val kind: Int) {
    fun onLayoutChanged(activity: Activity, info: k) {
        val tracker = owner as ActivityWindowTracker
        for (entry in tracker.entries) {
            if (entry.activity == activity) {
                entry.lastInfo = info
                entry.executor.execute(DelayedRunnable(2, entry, info))
            }
        }
    }
}
