/*
 * A story progress controller, as seen by what runs once its time is up.
 */
package app.peltedor.ui

internal typealias CompletionHolder = app.zentabex.StoryProgressController
