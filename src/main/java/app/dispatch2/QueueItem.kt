/*
 * One entry of the data manager's processing queue: the update it is for, what runs when it is
 * taken, whether it still waits or is being processed, and the entry chained after it.
 */
package app.dispatch2

class QueueItem(val task: UpdateReason?, val callback: (() -> Unit)?) {
    var state = ItemState.InQueue

    var next: QueueItem? = null
}
