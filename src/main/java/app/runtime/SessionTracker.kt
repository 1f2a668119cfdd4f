/*
 * Begins and ends app sessions for StatsCore: counts the sessions begun, keeps the start time of
 * the running one and, when asked on end, adds its length to the total. With manual control the
 * lifecycle leaves sessions to the app.
 */
package app.runtime

class SessionTracker(val manualControl: Boolean = false) {
    var sessionCount = 0
    var startedAt = 0L
    var totalMillis = 0L
    val running get() = startedAt != 0L

    fun begin() {
        sessionCount++
        startedAt = System.currentTimeMillis()
    }

    fun end(recordDuration: Boolean) {
        if (recordDuration && running) totalMillis += System.currentTimeMillis() - startedAt
        startedAt = 0L
    }
}
