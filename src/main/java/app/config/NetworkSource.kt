/*
 * The monitoring agent's beacon sender: each event is rendered as its URL-encoded line and POSTed
 * (as is any other beacon text, such as a flushed report), on the sender's own thread and in the
 * order given, to the collector at the configuration's reporting URL. A beacon the collector
 * can't be reached for is logged and dropped.
 */
package app.config

import android.content.Context
import android.util.Log
import app.analytics.AnalyticsEvent
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

class NetworkSource(private val config: NetworkConfig, context: Context) {
    private val executor = Executors.newSingleThreadExecutor()

    fun sendEvent(event: AnalyticsEvent) = send(event.toString())

    /** POSTs the beacon text (one or more lines) to the collector. */
    fun send(beacon: String) {
        executor.execute {
            var connection: HttpURLConnection? = null
            try {
                connection = URL(config.reportingURL).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8")
                connection.outputStream.use { it.write(beacon.toByteArray()) }
                if (connection.responseCode != 200) Log.w("Evtetra", "Beacon refused: " + connection.responseCode)
            } catch (e: IOException) {
                Log.w("Evtetra", "Beacon not sent", e)
            } finally {
                connection?.disconnect()
            }
        }
    }
}
