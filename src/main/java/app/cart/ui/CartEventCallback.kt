/*
 * Adapts a one-argument callback to cart item actions. By mode, it casts the value to an event
 * result (mode 0) or to a nullable cart (any other mode) and posts a CallbackDispatcher to the
 * adapter.
 */
package app.cart.ui

import app.state.CartItemsAdapter
import app.dispatch4.CallbackDispatcher
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRCartEventResult

internal class CartEventCallback(
    private val adapter: CartItemsAdapter,
    private val view: ProductCartView,
    private val onResult: () -> Unit,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (this.mode) {
            0 -> {
                // A value of the wrong type throws ClassCastException here, so mode must match
                // what the caller delivers.
                val result = value as STRCartEventResult
                adapter.post(
                    CallbackDispatcher(view, onResult, result, 2)
                )
            }
            else -> {
                val cart = value as STRCart?
                adapter.post(
                    CallbackDispatcher(cart, view, onResult, 3)
                )
            }
        }
    }
}
