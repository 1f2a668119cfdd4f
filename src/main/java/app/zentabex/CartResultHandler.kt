/*
 * Handles the outcome of a cart request for a ZentaBexView. Id 0 receives an event result,
 * which is logged as a failed add, and any other id receives an updated cart, which is logged as a
 * successful add. Logging happens only for a ProductUpdated event that has a cart item, but the
 * input is always passed on to actionCallback afterwards.
 */
package app.zentabex

import app.story.analytics.AnalyticsEvent
import app.dorralix.CartContext as STRLoggerProduct
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRCartEventResult
import com.fentavio.peltedor.data.managers.product.STRCartItem

internal class CartResultHandler(
    private val event: AnalyticsEvent,
    private val cartItem: STRCartItem?,
    private val actionCallback: (Any?) -> Unit,
    private val owner: ZentaBexView,
    private val productPosition: Int,
    private val product: STRLoggerProduct?,
    private val id: Int,
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (id) {
            0 -> {
                val result = input as STRCartEventResult
                if (event == AnalyticsEvent.ProductUpdated) {
                    cartItem?.let {
                        // The failure is logged with the view's current cart, because the input
                        // here carries no cart.
                        owner.analytics.trackCartEvent(
                            AnalyticsEvent.ProductCartAddFailed,
                            it,
                            productPosition,
                            owner.peltedorGroupItem,
                            owner.peltedorItem,
                            product,
                            owner.cart
                        )
                    }
                }
                actionCallback(result)
            }
            else -> {
                val cart = input as STRCart?
                if (event == AnalyticsEvent.ProductUpdated) {
                    cartItem?.let {
                        // The success is logged with the cart just received instead of the view's
                        // stored cart.
                        owner.analytics.trackCartEvent(
                            AnalyticsEvent.ProductCartAdded,
                            it,
                            productPosition,
                            owner.peltedorGroupItem,
                            owner.peltedorItem,
                            product,
                            cart
                        )
                    }
                }
                // A null cart is still forwarded to the callback.
                actionCallback(cart)
            }
        }
    }
}
