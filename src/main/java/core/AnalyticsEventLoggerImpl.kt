/*
 * Logs analytics events while enabled. Each timer tick (under the logger's monitor) starts the
 * heartbeat while at least one activity is counted, flushes the event dispatcher, ticks the
 * session tracker and syncs the storage.
 */
package core

class AnalyticsEventLoggerImpl(
    val heartbeat: Heartbeat,
    val dispatcher: Dispatcher,
    val sessionTracker: SessionTracker,
    val storage: Storage
) {
    var activityCount = 0
    var isEnabled = true

    interface Heartbeat {
        val isRunning: Boolean

        fun start()
    }

    fun interface Dispatcher {
        fun flush(force: Boolean)
    }

    fun interface SessionTracker {
        fun tick()
    }

    fun interface Storage {
        fun sync()
    }
}
