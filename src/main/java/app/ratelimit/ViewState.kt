/*
 * Holds one view's name, a string map and optional tMin/tMax values, with a counter that starts at
 * 1, and renders them as a JSON-like view-change event string. equals and hashCode use the same
 * five fields. toString reads the current counter and tMax each time it is called, so its output
 * follows later updates to them.
 */
package app.ratelimit

import app.analytics.EventType
import java.util.concurrent.atomic.AtomicInteger

class ViewState(
    val viewName: String,
    val map: LinkedHashMap<String, String>,
    val tMin: String?,
    @Volatile var tMax: String?
) {
    /**
     * Starts at 1 and is changed only through its atomic methods, so the "count" in toString shows
     * the value at the moment of the call.
     */
    val counter = AtomicInteger(1)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewState) return false
        return viewName == other.viewName &&
            map == other.map &&
            counter == other.counter &&
            tMin == other.tMin &&
            tMax == other.tMax
    }

    override fun hashCode(): Int {
        var result = viewName.hashCode()
        result = 31 * result + map.hashCode()
        result = 31 * result + counter.hashCode()
        result = 31 * result + (tMin?.hashCode() ?: 0)
        result = 31 * result + (tMax?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // tMin and tMax are inserted without quotes, so a null appears as the bare token null. In
        // map values, an already escaped quote has its backslash doubled.
        val json = """{
                "type": "${EventType.VIEW_CHANGE.internalType}",
                "count": $counter,    
                "zInfo": {
                    "v": "${viewName}",
                    "tMin": ${tMin},
                    "tMax": ${tMax},
                    "im_": ${map.entries.joinToString(", ", "{", "}") { (k,v) -> "\"$k\": \"${v.replace("\\\"","\\\\\"")}\"" }}
                }
        }
    """.trimIndent()
        // Payloads longer than 1024 characters keep only their tail, prefixed with "..."
        return json.takeIf { it.length <= 1024 } ?: ("..." + json.takeLast(1021))
    }
}
