/*
 * The host's refusal of a wishlist change made on a feed page (ProductEventHandler's failure
 * answer): the failure result goes on to the caller's callback, which puts the product's wishlist
 * control back.
 */
package app.zentabex

import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.data.managers.product.STRWishlistEventResult

internal class WishlistFailCallback(
    private val view: ZentaBexView,
    private val callback: (Any) -> Any?,
    private val item: STRProductItem?,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            else -> callback(p1 as STRWishlistEventResult)
        }
    }
}
