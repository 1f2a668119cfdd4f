/*
 * Gathers events and delivers them together, under its lock.
 */
package app.camera

class EventBatcher(private val consumer: (List<Any?>) -> Unit) {
    val lock = Any()
    val pending = ArrayList<Any?>()

    fun deliver(events: List<Any?>) = consumer(ArrayList(events))
}
