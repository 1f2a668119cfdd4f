/*
 * The agent's screen reporter: made at the agent's start, it registers the activity observers
 * with the application, so that each resumed activity is reported as a view change (mode 0) and
 * the activity in the foreground is known (mode 1).
 */
package app.compose.runtime

import android.app.Application
import app.config.NetworkConfig
import app.config.NetworkSource
import app.lifecycle.ActivityObserver

class CaptureSessionRegistry {
    /** The player engine listener the registry reports decoder format changes to. */
    var listener: Any? = null

    /** A registry that registers no observers (the SDK configuration's). */
    constructor()

    constructor(application: Application, source: NetworkSource, config: NetworkConfig) {
        application.registerActivityLifecycleCallbacks(ActivityObserver(0))
        application.registerActivityLifecycleCallbacks(ActivityObserver(1))
    }
}
