/*
 * Takes an event, or null for none.
 */
package events

fun interface EventListener {
    fun deliver(event: Any?)
}
