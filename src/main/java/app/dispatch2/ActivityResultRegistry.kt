/*
 * A registry of pending activity results as its reset names it (PropertyObserver kind 0): the
 * store's entries and ids, each replaced under its own lock, the launcher told of no result, and
 * the pending work dropped.
 */
package app.dispatch2

interface ActivityResultRegistry {
    val launcher: Launcher

    fun store(): ResultStore

    fun clearPending()

    fun interface Launcher {
        fun update(result: Any?)
    }

    class ResultStore {
        val entryMap = ValueHolder<Map<Any?, Any?>>(LinkedHashMap())
        val idSet = ValueHolder<Set<Any?>>(LinkedHashSet())
        val extraIdSet = ValueHolder<Set<Any?>>(LinkedHashSet())
    }
}
