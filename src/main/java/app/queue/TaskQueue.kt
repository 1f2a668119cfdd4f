/*
 * Runnables waiting their turn: the pending entries in order, and the entry being run, if any.
 */
package app.queue

class TaskQueue {
    class Entry(val runnable: Runnable)

    val pending = ArrayList<Entry>()

    var current: Entry? = null
}
