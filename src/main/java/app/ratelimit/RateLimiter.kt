/*
 * The agent's rate-limited sender: events handed to it are merged into EventTracker's counters
 * (repeats counted, not sent one by one); flushEvents reports them.
 */
package app.ratelimit

import android.content.Context
import app.analytics.AnalyticsEvent
import app.config.NetworkConfig
import app.config.NetworkSource

class RateLimiter(val context: Context, val source: NetworkSource, val config: NetworkConfig) {
    fun sendEvent(event: AnalyticsEvent) = EventTracker.track(event)
}
