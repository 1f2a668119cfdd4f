/*
 * Both values are function objects with empty bodies, so passing either one as a handler makes
 * item events do nothing; they differ only in item type, and the cart variant also accepts a null
 * item.
 */
package app.cart.ui

import app.callbacks.ActionCallback
import com.fentavio.peltedor.data.managers.product.STRCartItem
import com.fentavio.peltedor.data.managers.product.STRProductItem

// Item callbacks that ignore all of their arguments.

val productItemHandler = object : (STRProductItem, Int, ActionCallback, ActionCallback) -> Unit {
    override fun invoke(item: STRProductItem, index: Int, firstCallback: ActionCallback, secondCallback: ActionCallback) { }
}

val cartItemHandler = object : (STRCartItem?, Int, ActionCallback, ActionCallback) -> Unit {
    override fun invoke(item: STRCartItem?, index: Int, firstCallback: ActionCallback, secondCallback: ActionCallback) { }
}
