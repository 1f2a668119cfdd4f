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
import java.util.concurrent.Executor

class CaptureSessionRegistry {
    /** The player engine listener the registry reports decoder format changes to. */
    var listener: Any? = null

    /** A registry that registers no observers (the SDK configuration's). */
    constructor()
    /** As a camera's session registry: its lock, its open, creating and closing sessions, its executor. */
    @JvmField val lock = Any()
    @JvmField val captureSessions = LinkedHashSet<PendingCaptureSession>()
    @JvmField val creatingSessions = LinkedHashSet<PendingCaptureSession>()
    @JvmField val closingSessions = LinkedHashSet<PendingCaptureSession>()
    @JvmField var executor: Executor? = null

    constructor(executor: Executor) {
        this.executor = executor
    }

    /** Every session once: the open ones, then those being created, then those closing. */
    fun getSessionsInOrder(): ArrayList<PendingCaptureSession> =
        ArrayList(LinkedHashSet(captureSessions + creatingSessions + closingSessions))

    constructor(application: Application, source: NetworkSource, config: NetworkConfig) {
        application.registerActivityLifecycleCallbacks(ActivityObserver(0))
        application.registerActivityLifecycleCallbacks(ActivityObserver(1))
    }
}
