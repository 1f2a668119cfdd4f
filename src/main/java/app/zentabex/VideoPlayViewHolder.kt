/*
 * A paused video's play button, as the feed's deferred steps name it.
 */
package app.zentabex

internal typealias VideoPlayViewHolder = ReelsVideoPlayViewHolder
