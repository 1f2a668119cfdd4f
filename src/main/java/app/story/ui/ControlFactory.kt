/*
 * The "go to cart" of a story page's product layer, as the feed's is (GroupActionCallback code 13):
 * kind 6 lets the story presenter play on once the success sheet is gone.
 */
package app.story.ui

class ControlFactory(val presenter: StoryPresenter, val kind: Int) : () -> Unit {
    override fun invoke() {
        presenter.updatePauseState(false)
    }
}
