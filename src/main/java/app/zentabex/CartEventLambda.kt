/*
 * Reports how adding an item to the cart turned out. When invoked, it records an analytics event
 * with the item, position, source and the feed view's current group, story and cart, then passes
 * the argument on to callback. Op 0 treats the argument as a failure result and records a failed
 * add. Any other op treats it as the updated cart, which may be null, and records a successful
 * add.
 */
package app.zentabex

import app.story.analytics.AnalyticsEvent
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRCartEventResult
import com.fentavio.peltedor.data.managers.product.STRCartItem
import app.dorralix.CartContext

internal class CartEventLambda(
    val storyView: ZentaBexView,
    val cartItem: STRCartItem?,
    val position: Int,
    val source: CartContext?,
    val callback: (Any?) -> Any?,
    val op: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (op) {
            0 -> {
                val result = p1 as STRCartEventResult
                val view = storyView
                // The event reads view.cart as it stands before callback runs.
                view.analytics.trackCartEvent(
                    AnalyticsEvent.ProductCartAddFailed,
                    cartItem,
                    position,
                    view.peltedorGroupItem,
                    view.peltedorItem,
                    source,
                    view.cart
                )
                // The failure result reaches callback unchanged.
                callback.invoke(result)
                return
            }
            else -> {
                val cart = p1 as STRCart?
                val view = storyView
                view.analytics.trackCartEvent(
                    AnalyticsEvent.ProductCartAdded,
                    cartItem,
                    position,
                    view.peltedorGroupItem,
                    view.peltedorItem,
                    source,
                    view.cart
                )
                // The cart, or null, is forwarded exactly as received.
                callback.invoke(cart)
                return
            }
        }
    }
}
