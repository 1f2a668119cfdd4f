/*
 * The agent's low-memory monitor: registered as the application's component callbacks while
 * isLowMemoryEnabled is on (PropertyObserver kind 9), it logs low-memory and trim warnings.
 */
package app.memory

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import app.amani.helpers.DebugLog
import app.dispatch2.PropertyObserver

class LowMemoryMonitor(val context: Context) : ComponentCallbacks2 {
    var isLowMemoryEnabled: Any? by PropertyObserver(this)

    override fun onLowMemory() {
        DebugLog.warn("Low memory")
    }

    override fun onTrimMemory(level: Int) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) DebugLog.warn("Memory trim level $level")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
    }
}
