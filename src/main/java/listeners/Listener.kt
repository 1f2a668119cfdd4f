/*
 * Told that something it listens to has changed.
 */
package listeners

fun interface Listener {
    fun notifyChange()
}
