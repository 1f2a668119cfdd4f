/*
 * Holds one custom event aggregated by EventTracker, whose count and maxTime change in place as
 * duplicates arrive, and renders it as the report string flushEvents sends.
 */
package app.ratelimit

import app.analytics.EventType
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.JsonPrimitive

data class CustomEvent(
    val zoneId: String, val variant: String?, val errorCode: String?,
    val message: String, var detail: String, val count: AtomicInteger,
    val minTime: String?,
    @Volatile var maxTime: String?
) {
    override fun toString(): String {
        // Message keeps 200 characters and detail 100, with three dots appended only when text was
        // dropped, so a 250-character message becomes 203 characters. The texts are JSON strings,
        // their quotes, backslashes and line breaks escaped.
        val json = """{
                "type": "${EventType.CUSTOM.internalType}",
                "count": ${count},    
                "zInfo": {
                    "cen": ${JsonPrimitive(zoneId)},
                    "tMin": $minTime,
                    "tMax": $maxTime,
                    "em": ${JsonPrimitive(message.take(200) + if (message.length > 200) "..." else "")},
                    "cm": ${JsonPrimitive(detail.take(100) + if (detail.length > 100) "..." else "")},
                    "v": ${JsonPrimitive(variant)},
                    "ec": $errorCode
                }
        }
        """.trimIndent()
        // The serialized payload is capped at 1024 characters
        return if (json.length <= 1024) json
        else "..." + json.take(1021)
    }
}
