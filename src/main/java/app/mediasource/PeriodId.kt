/*
 * Which media period an event is about.
 */
package app.mediasource

typealias PeriodId = source.ReplyCallback
