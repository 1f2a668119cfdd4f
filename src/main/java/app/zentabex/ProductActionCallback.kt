/*
 * A change of a cart item in the cart sheet of a group page: reported as a product update (or
 * removal, when the line's new quantity is 0) of the layer that opened the sheet, with the
 * callbacks that the host's answer settles; the Int is the line's position.
 */
package app.zentabex

import app.dorralix.CartContext
import app.story.analytics.AnalyticsEvent
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRCartEventResult
import com.fentavio.peltedor.data.managers.product.STRCartItem

internal class ProductActionCallback(
    private val page: ZentaBexView,
    private val cartContext: CartContext?,
    private val kind: Int,
) : (STRCartItem?, Int, (STRCart?) -> Unit, (STRCartEventResult) -> Unit) -> Unit {
    override fun invoke(item: STRCartItem?, position: Int, onSuccess: (STRCart?) -> Unit, onFail: (STRCartEventResult) -> Unit) {
        page.analytics.track(
            if (item?.quantity == 0) AnalyticsEvent.ProductRemoved else AnalyticsEvent.ProductUpdated,
            page.peltedorGroupItem,
            page.peltedorItem,
            cartContext,
            cart = page.cart,
            cartItem = item,
            onSuccess = onSuccess,
            onFail = onFail,
        )
    }
}
