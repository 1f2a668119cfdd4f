/*
 * Where a story's playback is: not started yet, playing, or paused.
 */
package app.story.ui

enum class PlaybackState { Idle, Started, Paused }
