/*
 * A period of a timeline (media3's Timeline.Period).
 */
package media

typealias Period = androidx.media3.common.Timeline.Period
