/*
 * Sends player events to its listeners: an event snapshot gives the player's current item and
 * position, and sendEvent hands an event to every listener.
 */
package app.core.state

import android.os.SystemClock
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import core.state.StateSnapshot

class EventCollector(private val player: Player, val listeners: ListenerSet<Any>) {
    fun createEventSnapshot(): StateSnapshot {
        val now = SystemClock.elapsedRealtime()
        val timeline = player.currentTimeline
        val index = player.currentMediaItemIndex
        return StateSnapshot(now, timeline, index, null, now, timeline, index, null, player.currentPosition, player.totalBufferedDuration)
    }

    @Suppress("UNCHECKED_CAST")
    fun sendEvent(snapshot: StateSnapshot, eventFlag: Int, event: ListenerSet.Event<*>) {
        listeners.sendEvent(eventFlag, event as ListenerSet.Event<Any>)
    }
}
