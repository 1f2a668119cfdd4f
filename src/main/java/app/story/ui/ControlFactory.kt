/*
 * The "go to cart" of a story page's product layer: kind 6 opens the cart in the story presenter.
 */
package app.story.ui

class ControlFactory(val presenter: StoryPresenter, val kind: Int) : () -> Unit {
    override fun invoke() {
        presenter.openCart(null)
    }
}
