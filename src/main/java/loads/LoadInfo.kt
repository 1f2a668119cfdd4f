/*
 * What a load was (media3's LoadEventInfo).
 */
package loads

typealias LoadInfo = androidx.media3.exoplayer.source.LoadEventInfo
