/*
 * Aggregates incoming analytics events into three concurrent maps, one per event kind, merging
 * repeats by a composite key so each distinct event is stored once with a count. flushEvents later
 * reads, reports and clears these maps; the tracker itself never removes entries.
 */
package app.ratelimit

import app.helpers.UrlParams
import app.analytics.AnalyticsEvent
import app.analytics.EventType
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object EventTracker {

    var startTime: Long = 0L

    val httpEvents = ConcurrentHashMap<String, HttpEvent>()
    val viewEvents = ConcurrentHashMap<String, ViewState>()
    val customEvents = ConcurrentHashMap<String, CustomEvent>()

    var lastView: String? = null
    var lastFlushed: Map<String, String> = emptyMap()

    val flushDispatcher = Dispatchers.IO

    fun track(e: AnalyticsEvent) {

        // Set only on the first call, since later calls find it non-zero.
        startTime = startTime.takeIf { it != 0L } ?: System.currentTimeMillis()

        val t = e.params["t"] ?: ""

        when {
            t == EventType.HTTP_REQUEST.internalType -> {

                val data = e.toString()

                val url = e.params["hu"] ?: ""
                val view = e.params["v"] ?: ""
                val method = UrlParams.param(data, "hm") ?: ""
                val statusCode = (e.numbers["hs"] ?: "").toString()
                val time = UrlParams.param(data, "ti") ?: ""

                // Only params prefixed h_ count as headers, stored without the prefix, so h_Accept
                // becomes Accept.
                val headers = e.params.filterKeys { it.startsWith("h_") }
                    .mapKeys { it.key.removePrefix("h_") }

                val event = HttpEvent(url, statusCode, time, time, view, method, headers, AtomicInteger(1))
                // Requests differing in URL, view, method, status or headers are counted
                // separately.
                val key = "$url|$view|$method|$statusCode|$headers"

                // Keeps the first view seen; later events never overwrite it.
                lastView = lastView ?: view

                // A repeat increments the stored count and moves its last timestamp forward; the
                // new HttpEvent is only stored when the key is new.
                httpEvents.putIfAbsent(key, event)?.also {
                    it.count.incrementAndGet()
                    it.lastTimestamp = event.timestamp
                }
            }

            t == EventType.VIEW_CHANGE.internalType -> {

                val data = e.toString()

                val (viewName, time, combinedViewMap) = listOf(
                    e.params["v"] ?: "", UrlParams.param(data, "ti") ?: "", e.viewMap().toString()
                )

                // The view map string is part of the key, so the same view with different map
                // contents counts separately.
                val key = "$viewName|$combinedViewMap"
                val page = ViewState(viewName, e.viewMap(), time, time)

                lastView = lastView ?: viewName

                viewEvents[key]?.also {
                    it.counter.incrementAndGet()
                    it.tMax = time
                } ?: viewEvents.put(key, page)
            }

            t == EventType.CUSTOM.internalType -> {

                val data = e.toString()

                val time = UrlParams.param(data, "ti") ?: ""
                val view = e.params["v"] ?: ""
                val code = UrlParams.param(data, "ec") ?: ""

                val zoneId = e.params["cen"] ?: ""
                val errorMessage = e.params["em"] ?: ""
                val errorDetail = UrlParams.param(data, "cm") ?: ""

                val event = CustomEvent(
                    variant = view, zoneId = zoneId, errorCode = code, message = errorMessage,
                    detail = errorDetail, count = AtomicInteger(1), minTime = time, maxTime = time
                )

                val key = "$zoneId|$errorMessage|$code|$view"
                lastView = lastView ?: view

                customEvents[key]?.also {
                    it.count.incrementAndGet()
                    it.maxTime = event.minTime
                    // Repeats append a comma and the first six characters of their detail, so
                    // stored detail abc plus new timeout123 becomes abc,timeou.
                    if (event.detail.isNotEmpty()) it.detail += "," + event.detail.take(6)
                } ?: customEvents.put(key, event)
            }
        }
    }
}
