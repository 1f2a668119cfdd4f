/*
 * A channel's client: the session it is in, and its connection, whose slots keep the latest
 * payload of each slot. A flush sends the slots once they have changed.
 */
package channel

import android.util.SparseArray

class ChannelClient(val connection: Connection) {
    @Volatile
    var sessionName: String? = null

    class Connection(private val sender: (SparseArray<Any?>) -> Unit) {
        val registry = Registry()
        var dirty = false

        fun flush() {
            if (!dirty) return
            dirty = false
            sender(registry.slots.items.clone())
        }
    }

    class Registry {
        val slots = Slots()
    }

    class Slots {
        val items = SparseArray<Any?>()
    }
}
