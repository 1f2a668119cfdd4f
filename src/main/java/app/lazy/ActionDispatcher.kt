/*
 * Four-argument callbacks of the list views; kind 4: a product cell's wishlist tap (the event, the
 * product and the host's two answers) goes to its list's onDismissed.
 */
package app.lazy

import app.product.ProductListAdapter

internal class ActionDispatcher(private val owner: Any, private val kind: Int) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (kind) {
            else -> (owner as ProductListAdapter).list.onDismissed?.invoke(p1, p2, p3, p4)
        }
    }
}
