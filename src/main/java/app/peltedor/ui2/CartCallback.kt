/*
 * Applies a cart or wishlist change to the product manager, then passes the same value on to an
 * optional callback.
 */
package app.peltedor.ui2

import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRProductItem

internal class CartCallback(
    private val owner: PlayerPresenter,
    private val callback: ((Any?) -> Any?)?,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val cart = value as STRCart?
                if (cart != null) {
                    owner.productManager.updateCart(cart)
                }
                if (callback != null) {
                    callback.invoke(cart)
                }
                return Unit
            }
            else -> {
                val item = value as STRProductItem?
                if (item?.wishlist == true) {
                    owner.productManager.addToWishlist(item)
                } else {
                    owner.productManager.removeFromWishlist(item)
                }
                if (callback != null) {
                    callback.invoke(item)
                }
                return Unit
            }
        }
    }
}
