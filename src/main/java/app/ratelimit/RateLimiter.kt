/*
 * The agent's rate-limited sender: events handed to it are merged into EventTracker's counters
 * (repeats counted, not sent one by one); a second after the first event since the last report,
 * flushEvents reports them.
 */
package app.ratelimit

import android.content.Context
import app.analytics.AnalyticsEvent
import app.config.NetworkConfig
import app.config.NetworkSource
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RateLimiter(val context: Context, val source: NetworkSource, val config: NetworkConfig) {
    private val flushPending = AtomicBoolean()

    fun sendEvent(event: AnalyticsEvent) {
        EventTracker.track(event)
        if (flushPending.compareAndSet(false, true)) GlobalScope.launch {
            delay(1000L)
            flushPending.set(false)
            flushEvents()
        }
    }
}
