/*
 * The player's queue of media periods for its statistics: the periods, the one playing, the one
 * being read, the current one and the period looked up in the timeline; update follows a new
 * timeline.
 */
package app.pipeline

import androidx.media3.common.Player
import androidx.media3.common.Timeline
import collect.FrozenList
import source.ReplyCallback
import tracking.QueueTracker

class PeriodQueue {
    var periods: Any? = FrozenList.copyOf(emptyList())
    var playing: Any? = null
    var reading: Any? = null
    var current: Any? = null
    var timelineWindow: Any? = Timeline.Period()
    var timeline: Timeline = Timeline.EMPTY
        private set

    fun update(timeline: Timeline) {
        this.timeline = timeline
    }

    companion object {
        fun resolveCurrent(player: Player, periods: FrozenList, playing: ReplyCallback?, window: Timeline.Period?): ReplyCallback? =
            QueueTracker.findCurrentPeriod(player, periods, playing, window ?: Timeline.Period())
    }
}
