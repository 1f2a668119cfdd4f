/*
 * The listener a player registers on its renderers: it leads back to the player (its owner),
 * whose analytics collector and listeners the renderers' events are reported to.
 */
package playback

import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener

class ListenerAdapter(val player: Player) {
    val owner: Player
        get() = player

    interface Player {
        val analytics: Analytics
        val listeners: ListenerSet<androidx.media3.common.Player.Listener>
    }

    interface Analytics {
        fun currentEventTime(): AnalyticsListener.EventTime

        fun dispatch(eventTime: AnalyticsListener.EventTime, eventFlag: Int, event: ListenerSet.Event<AnalyticsListener>)
    }
}
