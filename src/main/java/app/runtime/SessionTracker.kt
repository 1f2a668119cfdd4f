/*
 * Begins and ends app sessions for StatsCore: counts the sessions begun, keeps the start time of
 * the running one and, when asked on end, adds its length to the total. With manual control the
 * lifecycle leaves sessions to the app. Given the SDK's server and app key, it reports each session
 * begun and ended (with its length in seconds) there, in order, off the caller's thread.
 */
package app.runtime

import android.os.SystemClock
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

class SessionTracker(val manualControl: Boolean = false, val server: String? = null, val appKey: String? = null) {
    var sessionCount = 0
    var startedAt = 0L
    var totalMillis = 0L
    val running get() = startedAt != 0L
    private val sender by lazy { Executors.newSingleThreadExecutor { Thread(it).apply { isDaemon = true } } }

    fun begin() {
        sessionCount++
        startedAt = SystemClock.elapsedRealtime()
        report("begin_session=1")
    }

    fun end(recordDuration: Boolean) {
        val length = SystemClock.elapsedRealtime() - startedAt
        if (recordDuration && running) totalMillis += length
        if (running) report("end_session=1" + if (recordDuration) "&session_duration=${length / 1000}" else "")
        startedAt = 0L
    }

    private fun report(query: String) {
        val server = server ?: return
        sender.execute {
            runCatching {
                val url = URL("$server/i?app_key=${URLEncoder.encode(appKey.orEmpty(), "UTF-8")}&$query")
                (url.openConnection() as HttpURLConnection).run { inputStream.close(); disconnect() }
            }
        }
    }
}
