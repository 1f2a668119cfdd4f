/*
 * Where a queue entry stands: waiting in the queue, or taken and being processed.
 */
package app.dispatch2

enum class ItemState {
    InQueue,
    Processing,
}
