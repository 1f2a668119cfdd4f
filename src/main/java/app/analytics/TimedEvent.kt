/*
 * The analytics event of a first rendered frame: the event time, the video output it was rendered
 * to and the render time; kind says whether the renderer (2) or its handler (0) reported it.
 */
package app.analytics

import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener

class TimedEvent(
    private val eventTime: AnalyticsListener.EventTime,
    private val output: Any?,
    private val renderTimeMs: Long,
    private val kind: Int
) : ListenerSet.Event<AnalyticsListener> {
    override fun invoke(listener: AnalyticsListener) {
        listener.onRenderedFirstFrame(eventTime, output!!, renderTimeMs)
    }
}
