/*
 * A message sent to one of the player's targets: the target handles its type and payload on the
 * delivering thread; markProcessed records that it was delivered and wakes whoever waits for it.
 */
package player

import androidx.media3.exoplayer.PlayerMessage

class QueuedMessage(val handler: PlayerMessage.Target, val type: Int, val payload: Any?) {
    var processed = false
    var delivered = false

    @Synchronized
    fun markProcessed(isDelivered: Boolean) {
        delivered = delivered or isDelivered
        processed = true
        (this as Object).notifyAll()
    }
}
