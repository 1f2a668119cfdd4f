/*
 * Polls whether the app is active: with a callback set, each poll asks the provider and keeps the
 * answer.
 */
package monitor

import android.os.Handler
import android.os.Looper

class ActivityMonitor(val activeProvider: (() -> Any?)?) {
    var callback: Any? = null
    var isActive = false
    private val handler = Handler(Looper.getMainLooper())

    fun handler() = handler
}
