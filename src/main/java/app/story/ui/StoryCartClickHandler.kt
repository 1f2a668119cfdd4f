/*
 * A tap on a story page's product layer (its primary action): kind 1 opens the products of the
 * layer's cart context in the story presenter.
 */
package app.story.ui

import app.dorralix.CartContext

class StoryCartClickHandler(val presenter: StoryPresenter, val item: CartContext, val kind: Int) : () -> Unit {
    override fun invoke() {
        presenter.showProducts(item)
    }
}
