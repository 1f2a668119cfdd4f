/*
 * The playback control a story group's product sheet calls back once it has gone to the cart
 * (kind 6): the story plays on.
 */
package app.story.ui

class ControlFactory(val presenter: StoryPresenter, val kind: Int) : () -> Any {
    override fun invoke(): Any = presenter.hideSheet()
}
