/*
 * A pool's handle: once closed, drain releases every entry still waiting in it.
 */
package app.pool

class PoolHandle {
    @Volatile var closed = false
    val entries = ArrayDeque<PoolEntry>()

    fun drain() {
        while (closed) entries.removeFirstOrNull()?.release() ?: return
    }
}
