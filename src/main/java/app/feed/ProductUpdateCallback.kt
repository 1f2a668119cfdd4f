/*
 * Wraps a caller's result callback for cart and wishlist replies. Kind 0 stores a non-null cart in
 * the presenter's request manager; any other kind marks or unmarks the product as wishlisted. In
 * both cases the original callback then receives the same value, even when that value is null.
 */
package app.feed

import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRProductItem

class ProductUpdateCallback(
    val owner: ZentaBexView,
    val callback: ((Any?) -> Unit)?,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(item: Any?) {
        when (kind) {
            0 -> {
                val cart = item as STRCart?
                if (cart != null) {
                    owner.getRequestManager().updateCart(cart)
                }
                callback?.invoke(cart)
            }

            else -> {
                // A null product, or one whose wishlist flag is false or null, takes the unmark
                // path.
                val product = item as STRProductItem?
                if (product?.wishlist == true) {
                    owner.getRequestManager().markWishlisted(product)
                } else {
                    owner.getRequestManager().unmarkWishlisted(product)
                }
                callback?.invoke(product)
            }
        }
    }
}
