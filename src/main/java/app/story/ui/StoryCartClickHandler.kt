/*
 * A tap in a product layer's sheet of a story group, as CartButtonClickHandler is for the feed:
 * kind 0 plays on and reports a checkout click; any other kind opens the cart (when the config
 * enables it) and reports a cart click, with the group, story and cart on screen.
 */
package app.story.ui

import app.dorralix.CartContext
import app.story.analytics.AnalyticsEvent

class StoryCartClickHandler(val presenter: StoryPresenter, val item: CartContext, val kind: Int) : () -> Unit {
    override fun invoke() {
        val event = if (kind == 0) {
            presenter.hideSheet()
            AnalyticsEvent.CheckoutButtonClicked
        } else {
            if (presenter.config.product.isCartEnabled) presenter.showProducts(item)
            AnalyticsEvent.CartButtonClicked
        }
        presenter.tracker.track(event, presenter.daldeLia, presenter.currentStory, item, cart = presenter.cart)
    }
}
