/*
 * Load state of a story layout, in the order StoryLayout.loadItem branches on: not yet loading,
 * loading its layers, loaded (duration known), a layer failed to load.
 */
package app.story.view

enum class PlayerState {
    Initiated,
    Buffering,
    Loaded,
    LoadFailed,
}
