/*
 * The player whose timeline the statistics follow.
 */
package app.playback

typealias PlayerEngine = androidx.media3.common.Player
