/*
 * The player whose timeline is tracked.
 */
package playback

typealias FullyDrawnActivity = androidx.media3.common.Player
