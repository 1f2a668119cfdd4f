/*
 * A period of the player's timeline (media3's Timeline.Period), filled in when looked up.
 */
package app.common

typealias TimelineWindow = androidx.media3.common.Timeline.Period
