/*
 * The delayed steps a group page posts (ZentaBexView): TrackingTask, 0 the story's impression once
 * it has been shown a moment, 1 starting the story again after its content could not be read.
 */
package app.zentabex

internal typealias StoryRunnable = TrackingTask
