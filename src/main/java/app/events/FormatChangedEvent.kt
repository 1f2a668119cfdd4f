/*
 * The player event of a changed decoder input format.
 */
package app.events

typealias FormatChangedEvent = events.FormatChangedEvent
