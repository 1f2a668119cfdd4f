/*
 * Sends player events to its listeners: an event snapshot (its event time) gives the player's
 * current item and position, and sendEvent (send) hands an event to every listener.
 */
package app.core.state

import android.os.SystemClock
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import core.state.StateSnapshot
import tracking.QueueTracker

class EventCollector(val player: Player, val listeners: ListenerSet<Any>) {
    val queueTracker = QueueTracker()

    fun createEventSnapshot(): StateSnapshot {
        val now = SystemClock.elapsedRealtime()
        val timeline = player.currentTimeline
        val index = player.currentMediaItemIndex
        return StateSnapshot(now, timeline, index, null, now, timeline, index, null, player.currentPosition, player.totalBufferedDuration)
    }

    fun createEventTime(): StateSnapshot = createEventSnapshot()

    fun currentEventTime(): StateSnapshot = createEventSnapshot()

    fun send(snapshot: StateSnapshot, eventFlag: Int, event: ListenerSet.Event<*>) = sendEvent(snapshot, eventFlag, event)

    @Suppress("UNCHECKED_CAST")
    fun sendEvent(snapshot: StateSnapshot, eventFlag: Int, event: ListenerSet.Event<*>) {
        listeners.sendEvent(eventFlag, event as ListenerSet.Event<Any>)
    }
}
