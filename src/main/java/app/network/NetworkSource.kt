/*
 * The agent's beacon queue: beacons wait in queue until it is refreshed with the current user,
 * device and cached metadata; processed beacons are batched, and a batch is handed to the uploader.
 */
package app.network

import app.analytics.QueueItem

class NetworkSource(private val uploader: (List<QueueItem>) -> Unit) {
    @Volatile
    var queueRefreshed = false

    val queue = ArrayList<QueueItem>()

    private val ready = ArrayList<QueueItem>()

    fun process(item: QueueItem) {
        synchronized(ready) { ready.add(item) }
    }

    fun nextUpload(): List<QueueItem>? = synchronized(ready) {
        if (ready.isEmpty()) return null
        ArrayList(ready).also {
            ready.clear()
            queue.removeAll(it.toSet())
        }
    }

    fun startUpload(batch: List<QueueItem>) = uploader(batch)
}
