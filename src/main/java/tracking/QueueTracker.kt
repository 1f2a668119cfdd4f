/*
 * Tracks the player's queue of media periods for analytics: the queue, the periods being played,
 * read and current, and the timeline they were last seen in. The current period is the queued one
 * (or, with an empty queue, the given one) whose period is the player's current period.
 */
package tracking

import androidx.media3.common.Player
import androidx.media3.common.Timeline
import collect.FrozenList
import source.ReplyCallback

class QueueTracker {
    var queue: Any? = FrozenList.copyOf(emptyList())
    var currentPeriod: Any? = null
    var readingPeriod: Any? = null
    var playingPeriod: Any? = null
    var period: Any? = Timeline.Period()
    var timeline: Timeline = Timeline.EMPTY
        private set

    fun updateTimelines(timeline: Timeline) {
        this.timeline = timeline
    }

    companion object {
        fun findCurrentPeriod(player: Player, queue: FrozenList, current: ReplyCallback?, period: Timeline.Period): ReplyCallback? {
            val timeline = player.currentTimeline
            if (timeline.isEmpty) return null
            val uid = timeline.getPeriod(player.currentPeriodIndex, period, true).uid
            for (item in queue) {
                val id = item as ReplyCallback
                if (id.periodUid == uid) return id
            }
            return if (queue.isEmpty() && current != null && current.periodUid == uid) current else null
        }
    }
}
