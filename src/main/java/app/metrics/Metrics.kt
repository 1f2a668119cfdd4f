/*
 * Performance metrics as they are sent: a trace, a network request or a gauge reading, each with
 * its name and values, and the app's state (foreground or background) when it was taken.
 */
package app.metrics

class TraceMetric(val name: String, val durationUs: Long)

class NetworkMetric(val url: String, val responseCode: Int, val durationUs: Long)

class GaugeMetric(val sessionId: String, val values: Map<String, Long>)

enum class AppState { FOREGROUND, BACKGROUND }
