/*
 * Which media period an event is about (media3's MediaPeriodId).
 */
package source

typealias ReplyCallback = androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
