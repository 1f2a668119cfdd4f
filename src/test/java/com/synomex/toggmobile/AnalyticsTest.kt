/*
 * Checks how EventTracker aggregates analytics events and what flushEvents reports. Events are
 * built with fixed profiles and fed to the tracker. A flush logs one report per aggregate at INFO
 * under the "Evtetra" tag, and flushed reads those log lines back. Repeated HTTP events merge into
 * a single entry with a count and a time range. Custom-event texts must survive as proper JSON
 * strings.
 */
package com.synomex.toggmobile

import app.analytics.AnalyticsEvent
import app.analytics.AppProfile
import app.analytics.ConnectionProfile
import app.analytics.DeviceProfile
import app.analytics.EventType
import app.analytics.UserProfile
import app.ratelimit.EventTracker
import app.ratelimit.flushEvents
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Analytics aggregation and the push SDK's services. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    /**
     * Every event shares the same key, session and profiles, so only type, time and parameters
     * tell events apart.
     */
    private fun event(type: EventType, time: Long, vararg params: Pair<String, String>) =
        AnalyticsEvent(type, time, "key", "s1", 0L, AppProfile(), DeviceProfile(),
            ConnectionProfile(null, null, null), UserProfile(null, null, null)).apply {
            params.forEach { putParam(it.first, it.second) }
        }

    private fun flushed() = ShadowLog.getLogsForTag("Evtetra").filter { it.type == android.util.Log.INFO }.map { it.msg }

    @Test
    fun trackerMergesRepeatsAndFlushesOnlyChangedReportsOfThreeOrMore() = runBlocking {
        fun round() {
            // Three identical HTTP requests at times 1, 2 and 3 should merge into one entry.
            for (t in 1L..3L) EventTracker.track(event(EventType.HTTP_REQUEST, t, "hu" to "https://a/b",
                "hm" to "GET", "h_Accept" to "json").apply { numbers["hs"] = 200 })
            // A single view change never reaches three occurrences, so it is not reported.
            EventTracker.track(event(EventType.VIEW_CHANGE, 5L, "v" to "Home"))
        }
        round()
        assertEquals(1, EventTracker.httpEvents.size)
        flushEvents()
        val report = flushed().single()
        // The report carries the count and the time range 1–3, and the h_ prefix is stripped to
        // give the header map.
        assertTrue(report, report.contains("\"count\": 3") && report.contains("\"tMin\": 1") &&
            report.contains("\"tMax\": 3") && report.contains("{Accept: json}"))
        // A flush empties both buffers.
        assertTrue(EventTracker.httpEvents.isEmpty() && EventTracker.viewEvents.isEmpty())
        round()
        flushEvents()
        // ShadowLog keeps every line from this test, so a total of one shows that the unchanged
        // second round logged nothing new.
        assertEquals(1, flushed().size)
    }

    @Test
    fun aCustomEventsTextsReachTheReportAsJsonStrings() = runBlocking {
        val message = "say \"hi\" \\ now\nnext"
        // Repeated three times to reach the reporting threshold; both texts contain quotes, and
        // the message also has a backslash and a newline.
        repeat(3) { EventTracker.track(event(EventType.CUSTOM, 1L, "cen" to "pay \"now\"", "em" to message, "v" to "Cart", "ec" to "7")) }
        flushEvents()
        // The JSON follows the first space of the log line; zInfo holds the custom fields.
        val zone = JSONObject(flushed().single().substringAfter(' ')).getJSONObject("zInfo")
        assertEquals(listOf("pay \"now\"", message), listOf(zone.getString("cen"), zone.getString("em")))
    }
}
