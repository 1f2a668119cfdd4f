/*
 * The state of a group's page in the story player: the page's playback state.
 */
package storyplayer

typealias PlayerState = app.story.ui.PlaybackState
