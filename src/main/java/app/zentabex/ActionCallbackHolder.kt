/*
 * The "go to cart" of a feed page's product layer: kind 13 opens the products in the feed view.
 */
package app.zentabex

internal class ActionCallbackHolder(val view: ZentaBexView, val kind: Int) : () -> Unit {
    override fun invoke() {
        view.showProducts(null)
    }
}
