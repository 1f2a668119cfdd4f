/*
 * A player event for its listeners, by kind: 24, the first frame has been rendered.
 */
package app.events

import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet

class ListenerEvent(private val kind: Int) : ListenerSet.Event<Player.Listener> {
    override fun invoke(listener: Player.Listener) {
        when (kind) {
            24 -> listener.onRenderedFirstFrame()
            else -> throw IllegalStateException("kind $kind")
        }
    }
}
