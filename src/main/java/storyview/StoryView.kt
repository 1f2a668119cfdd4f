/*
 * The story view the story player's platform view shows and its channel calls act on: the story
 * bar view (PlayerPresenter), whose listener is the platform view's bridge.
 */
package storyview

typealias StoryView = app.peltedor.ui2.PlayerPresenter
