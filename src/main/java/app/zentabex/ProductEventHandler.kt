/*
 * Forwards a product event from a vertical feed view to the view's onCart callback. The caller's
 * callback and completion are wrapped in a cart button action and a checkout action, both carrying
 * the event's product item.
 */
package app.zentabex

import app.zentabex.WishlistFailCallback as CartCheckoutAction
import app.zentabex.WishlistCallback as CartButtonClickAction
import app.dorralix.CartContext
import app.dorralix.PeltedorDorraLixItem
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.data.managers.product.STRProductItem

internal class ProductEventHandler(
    val view: ZentaBexView,
    val kind: Int
) : (PeltedorEvent, STRProductItem?, (Any) -> Any?, (Any) -> Any?) -> Unit {

    // The product sheet of a layer hands its wishlist changes here.
    constructor(view: ZentaBexView, layer: CartContext, item: PeltedorDorraLixItem, kind: Int) : this(view, kind)

    override fun invoke(
        event: PeltedorEvent,
        item: STRProductItem?,
        callback: (Any) -> Any?,
        completion: (Any) -> Any?
    ): Unit = when (kind) {
        0 -> {
            val shareEvent = view
            // The two kinds differ only in the flag passed here: kind 0 passes true, any other
            // kind false.
            val reference = CartButtonClickAction(event, shareEvent, true, callback, item, 0)
            val shareImage = CartCheckoutAction(shareEvent, completion, item, 1)
            val shareCustomProduct = shareEvent.onCart
            // With no onCart set nothing is invoked, so the supplied callback and completion are
            // never reached through this path.
            if (shareCustomProduct != null) {
                shareCustomProduct.invoke(event, item, reference, shareImage)
            }
            Unit
        }

        else -> {
            val shareEvent = view
            val reference = CartButtonClickAction(event, shareEvent, false, callback, item, 0)
            val shareImage = CartCheckoutAction(shareEvent, completion, item, 1)
            val shareCustomProduct = shareEvent.onCart
            if (shareCustomProduct != null) {
                shareCustomProduct.invoke(event, item, reference, shareImage)
            }
            Unit
        }
    }
}
