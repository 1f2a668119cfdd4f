/*
 * An event handed to an EventSink.
 */
package media

open class Event
