/*
 * Zero-argument action for the cart's two buttons. Kind 0 closes the panel and reports a checkout
 * click. Any other kind opens the cart only when the cart feature is enabled in the config, and
 * always reports a cart-button click with the cart context and current cart.
 */
package app.story.ui

import app.story.analytics.AnalyticsEvent
import app.dorralix.CartContext

internal class CartCheckoutAction(
    private val owner: FeedPresenter,
    private val product: CartContext,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                owner.hidePanel()
                owner.analyticsTracker.trackEvent(
                    event = AnalyticsEvent.CheckoutButtonClicked,
                    daldeLia = owner.groupSettings(),
                    storyComponent = owner.currentStory(),
                    cartContext = product,
                    cart = owner.cart,
                )
            }

            else -> {
                // The analytics event below is sent even when the cart is disabled and nothing
                // opens.
                if (owner.peltedorConfig.product.isCartEnabled) {
                    owner.openCart(product)
                }
                owner.analyticsTracker.trackEvent(
                    event = AnalyticsEvent.CartButtonClicked,
                    daldeLia = owner.groupSettings(),
                    storyComponent = owner.currentStory(),
                    cartContext = product,
                    cart = owner.cart,
                )
            }
        }
    }
}
