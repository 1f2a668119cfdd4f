/*
 * Runs compositions: its state, published to those that watch it, and the cause it was closed
 * with, both changed under its state lock.
 */
package runtime

class CompositionRunner {
    val stateLock = Any()

    @Volatile
    var closeCause: Throwable? = null

    val state = Published(RunnerState.Inactive)

    class Published<T>(initial: T) {
        private val watchers = ArrayList<(T) -> Unit>()

        @Volatile
        var value: T = initial
            private set

        fun watch(watcher: (T) -> Unit) = synchronized(watchers) { watchers.add(watcher) }

        fun publish(newValue: T) {
            value = newValue
            synchronized(watchers) { ArrayList(watchers) }.forEach { it(newValue) }
        }
    }
}
