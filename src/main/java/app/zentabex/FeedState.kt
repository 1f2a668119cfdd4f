/*
 * Where playback of a feed group is: not started yet, playing, or paused.
 */
package app.zentabex

enum class FeedState { Idle, Started, Paused }
