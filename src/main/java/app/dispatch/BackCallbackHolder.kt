/*
 * Holds an activity's back handling for the platform's back-invoked dispatcher (API 33 on): while
 * callbacks are enabled, one OnBackInvokedCallback that runs onBack is registered there, and it is
 * unregistered when they are not.
 */
package app.dispatch

import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

class BackCallbackHolder(val onBack: Runnable) {
    var invokedDispatcher: OnBackInvokedDispatcher? = null
    var callbacksEnabled = false
    private val invokedCallback = OnBackInvokedCallback { onBack.run() }
    private var registered = false

    fun updateBackInvokedCallback(enabled: Boolean) {
        val dispatcher = invokedDispatcher ?: return
        if (enabled && !registered) {
            dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, invokedCallback)
            registered = true
        } else if (!enabled && registered) {
            dispatcher.unregisterOnBackInvokedCallback(invokedCallback)
            registered = false
        }
    }
}
