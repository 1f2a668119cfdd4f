/*
 * Holds queue items and the item most recently taken. `takeNext` marks an item as Processing, and
 * the kind 0 filter of `StoryFilterLambda` then stops matching it.
 */
package app.dispatch2

import java.util.ArrayList

/**
 * Linear queue of items; removing a chain drops every linked successor.
 */
class ItemQueue {

    lateinit var items: ArrayList<QueueItem>

    var current: QueueItem? = null

    /** Marks the picked item as processing, runs its callback and stores it as [current]. */
    fun takeNext(): QueueItem? {
        // `current` is overwritten even when nothing is picked, so it becomes null at that point.
        val item = items.firstOrNull()
        if (item != null) {
            item.state = ItemState.Processing
            item.callback?.invoke()
        }
        current = item
        return item
    }

    /** Drops chained successors starting from [item]'s next pointer. */
    fun removeChain(item: QueueItem?) {
        val next = item?.next ?: return
        items.remove(next)
        removeChain(next)
    }

    /**
     * Applies the [reason] filter to the items, or the in-queue filter when [reason] is null.
     */
    fun setCallback(reason: UpdateReason?) {
        // With no reason, the shared `isInQueue` predicate is passed instead, which only matches
        // items in state InQueue.
        if (reason != null) {
            items.removeAll { DispatchLambda(reason, 0)(it) as Boolean }
        } else {
            items.removeAll { StoryFilterLambda.isInQueue(it) as Boolean }
        }
    }
}
