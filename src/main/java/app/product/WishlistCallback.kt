/*
 * Turns a one-argument callback into work posted to the wishlist view, so the result is handled on
 * the UI thread by a DispatchRunnable that carries a branch code.
 */
package app.product

import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.data.managers.product.STRWishlistEventResult

import app.peltedor.feed.DispatchRunnable

// type 0 handles a wishlist event result, any other type handles a selected product item
internal class WishlistCallback(
    private val view: ProductWishlistView,
    private val product: STRProductItem?,
    private val style: ProductListItemEntity,
    private val type: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // The result must be non-null and of this type, otherwise the cast throws.
                val status = p1 as STRWishlistEventResult
                view.post(DispatchRunnable(view, product, style, status, 19))
            }
            else -> {
                // A null item is allowed and is passed on as null.
                val item = p1 as STRProductItem?
                view.post(DispatchRunnable(view, product, item, style, 20))
            }
        }
    }
}
