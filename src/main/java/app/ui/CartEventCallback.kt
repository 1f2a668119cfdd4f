/*
 * Moves cart callbacks onto the owner view's queue. Kind 0 wraps a cart event result in a
 * CallbackDispatcher aimed at the host sheet. Other kinds post a SheetTask for the host instead.
 */
package app.ui

import app.tasks2.CallbackDispatcher
import app.zentabex.SheetTask
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRCartEventResult

class CartEventCallback(
    private val owner: ProductItemView,
    private val host: ProductSheetView,
    private val kind: Int
) : (Any?) -> Any {

    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val result = arg as STRCartEventResult
                val d = CallbackDispatcher(25, host, result)
                owner.post(d)
            }
            else -> {
                // A null cart is accepted by this nullable cast without throwing.
                val cart = arg as STRCart?
                val job = SheetTask(host, 2)
                owner.post(job)
            }
        }
        return Unit
    }
}
