/*
 * A value shared between the story store's worker thread and the views; writers change it while
 * holding the holder's monitor.
 */
package app.dispatch2

class ValueHolder<T>(@Volatile var value: T) {
    fun get(): T = value
}
