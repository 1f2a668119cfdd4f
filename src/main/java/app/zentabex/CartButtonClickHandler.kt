/*
 * Handles a click on a cart context shown in a vertical feed view. Kind 0 resumes the view and
 * logs a checkout click. Any other kind may open the product list and logs a cart click. Each
 * event carries the view's current group, story and cart.
 */
package app.zentabex

import app.story.analytics.AnalyticsEvent
import app.dorralix.CartContext

internal class CartButtonClickHandler(
    val view: ZentaBexView,
    val item: CartContext?,
    val kind: Int
) : () -> Unit {

    // kind 0 reports a checkout click, any other kind a cart click
    override fun invoke(): Unit {
        return when (kind) {
            0 -> {
                val v = view
                // Playback resumes before the event is logged, so the view resumes even if
                // tracking throws.
                v.resume()
                v.analytics.track(
                    AnalyticsEvent.CheckoutButtonClicked, v.peltedorGroupItem, v.peltedorItem,
                    item, cart = v.cart
                )
                Unit
            }

            else -> {
                val v = view
                // The product list opens only when the config enables the cart, but the click is
                // tracked either way.
                if (v.config.product.isCartEnabled) {
                    val c = item
                    v.showProducts(c)
                }
                val v2 = view
                v2.analytics.track(
                    AnalyticsEvent.CartButtonClicked, v2.peltedorGroupItem, v2.peltedorItem,
                    item, cart = v2.cart
                )
                Unit
            }
        }
    }
}
