/*
 * Holds one aggregated HTTP request event from EventTracker, counting repeats of the same request
 * and tracking its latest timestamp, and renders it as a report string for flushEvents.
 */
package app.ratelimit

import app.analytics.EventType
import java.util.concurrent.atomic.AtomicInteger

data class HttpEvent(
    val url: String?, val statusCode: String?, val timestamp: String?,
    @Volatile var lastTimestamp: String?,
    val view: String?, val method: String?, val headers: Map<String, String>,
    val count: AtomicInteger
) {
    override fun toString(): String {
        // Headers are written as brace-wrapped key: value pairs; a too-long result keeps its first
        // 1021 characters behind a leading ellipsis, totalling exactly 1024.
        val json = """{
                "type": "${EventType.HTTP_REQUEST.internalType}",
                "count": ${count},    
                "zInfo": {
                    "hl": "$url",
                    "hs": "$statusCode",
                    "tMin": $timestamp,
                    "tMax": $lastTimestamp,
                    "v": "$view",
                    "hm": "$method",
                    "headers": ${headers.entries.joinToString(", ", "{", "}") { (k, v) ->
                        "$k: $v"
                    }}
                }
        }
    """.trimIndent()
        // The serialized payload is capped at 1024 characters
        return if (json.length <= 1024) json
        else "..." + json.take(1021)
    }
}
