/*
 * The player event of a changed decoder input format.
 */
package app.stats

typealias InputFormatChangedEvent = events.FormatChangedEvent
