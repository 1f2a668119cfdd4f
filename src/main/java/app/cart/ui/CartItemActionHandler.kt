/*
 * Sets the cart summary to loading, then wraps the completion in two CartEventCallbacks. Mode 1
 * handles the updated cart and INITIAL_MODE handles an event result; both go to onItemAction, and
 * when that is null nothing is forwarded.
 */
package app.cart.ui

import app.state.CartItemsAdapter
import com.fentavio.peltedor.data.managers.product.STRCartItem

internal class CartItemActionHandler(
    private val view: ProductCartView,
    private val adapter: CartItemsAdapter
) : (STRCartItem?, Int, () -> Unit) -> Unit {

    override fun invoke(item: STRCartItem?, index: Int, onComplete: () -> Unit) {
        view.cartSummaryView.applyState(ButtonState.Loading)
        val onFail = CartEventCallback(
            adapter,
            view,
            onComplete,
            ProductCartView.INITIAL_MODE
        )

        val onSuccess = CartEventCallback(
            adapter,
            view,
            onComplete,
            1
        )

        view.onItemAction?.invoke(item, index, onSuccess, onFail)
    }
}
