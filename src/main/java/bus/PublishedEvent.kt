/*
 * An event published on the event bus: its type and payload.
 */
package bus

class PublishedEvent(val type: Class<*>, val payload: Any?)
