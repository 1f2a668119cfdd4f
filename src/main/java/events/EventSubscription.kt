/*
 * One delivery of an event to an observer: run once, it hands the event on, leaves its owner's
 * subscriptions and is marked removed.
 */
package events

class EventSubscription(val owner: Owner, val event: Any?, val observer: Observer?) {
    var isRemoved = false

    fun interface Observer {
        fun onEvent(event: Any?)
    }

    class Owner {
        val subscriptions = ArrayList<EventSubscription>()
    }
}
