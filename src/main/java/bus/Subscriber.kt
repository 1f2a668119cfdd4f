/*
 * An event bus's subscriber: handle is given each event published to it.
 */
package bus

fun interface Subscriber {
    fun handle(event: PublishedEvent)
}
