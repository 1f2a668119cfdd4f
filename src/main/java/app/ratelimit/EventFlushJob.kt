/*
 * Builds a report from the counters EventTracker fills, hands it to FlushBlock on the tracker's IO
 * dispatcher when it differs from the last report, and then empties all three maps so the next
 * interval starts from zero.
 */
package app.ratelimit

import app.helpers.UrlParams
import kotlinx.coroutines.withContext

// Reports the five most frequent events of each kind, then resets all counters.
suspend fun flushEvents() {

    val flushed = mutableMapOf<String, String>()

    // A kind is reported only when its events sum to at least three.
    val httpCount = EventTracker.httpEvents.values.sumOf { it.count.get() }
    val viewCount = EventTracker.viewEvents.values.sumOf { it.counter.get() }
    val customCount = EventTracker.customEvents.values.sumOf { it.count.get() }

    if (httpCount > 2) flushed += EventTracker.httpEvents.values
        .filter { it.count.get() != 0 }
        .sortedByDescending { it.count.get() }
        .take(5)
        .associate { UrlParams.uniqueId() + "HTTP-" to it.toString() }

    if (viewCount > 2) flushed += EventTracker.viewEvents.values
        .filter { it.counter.get() != 0 }
        .sortedByDescending { it.counter.get() }
        .take(5)
        .associate { UrlParams.uniqueId() + "VIEW-" to it.toString() }

    if (customCount > 2) flushed += EventTracker.customEvents.values
        .filter { it.count.get() != 0 }
        .sortedByDescending { it.count.get() }
        .take(5)
        .associate { UrlParams.uniqueId() + "CUSTOM_EVENT-" to it.toString() }

    // Skip reporting when nothing changed since the previous flush
    val dedup = flushed.takeIf { it.isNotEmpty() }?.takeIf {
        it.values.toString() != EventTracker.lastFlushed.values.toString()
    }

    if (dedup != null) {
        EventTracker.lastFlushed = dedup
        // lastFlushed is updated before the send so the next call compares against this report.
        withContext(EventTracker.flushDispatcher, FlushBlock(dedup))
    }

    // Maps are cleared even when nothing was sent.
    EventTracker.httpEvents.clear()
    EventTracker.viewEvents.clear()
    EventTracker.customEvents.clear()
}
