/*
 * Takes the events a source dispatches.
 */
package media

interface EventSink {
    fun onEvent(event: Event?)
}
