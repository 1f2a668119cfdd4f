/*
 * The listener a player registers on its renderers: it leads back to the player, whose analytics
 * collector, current video output and listeners a rendered frame is reported to.
 */
package app.playback

import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener

interface PlayerListener {
    val player: FramePlayer

    interface FramePlayer {
        val analyticsCollector: Analytics
        val videoOutput: Any?
        val listeners: ListenerSet<Player.Listener>
    }

    interface Analytics {
        fun currentEventTime(): AnalyticsListener.EventTime

        fun sendEvent(eventTime: AnalyticsListener.EventTime, eventFlag: Int, event: ListenerSet.Event<AnalyticsListener>)
    }
}
