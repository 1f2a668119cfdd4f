/*
 * Takes wishlist or product callbacks and moves them onto the owner view's message queue. Each
 * argument is wrapped in a CallbackDispatcher and posted, so handling runs on the view's UI thread
 * instead of the caller's thread.
 */
package app.ui

import app.tasks2.CallbackDispatcher
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.data.managers.product.STRWishlistEventResult

class ProductEventCallback(
    private val owner: ProductItemView,
    private val kind: Int
) : (Any?) -> Any {

    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val result = arg as STRWishlistEventResult
                val b = owner
                b.post(CallbackDispatcher(23, b, result))
            }
            else -> {
                // A null product passes the cast and is forwarded as is.
                val product = arg as STRProductItem?
                val b = owner
                b.post(CallbackDispatcher(24, product, b))
            }
        }
        return Unit
    }
}
