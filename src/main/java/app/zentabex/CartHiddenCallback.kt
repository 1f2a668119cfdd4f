/*
 * The cart sheet of a group page went away: hidden by its checkout button, the page's checkout
 * click of this kind runs (the page resumes and the host hears of the checkout); else the page
 * plays on.
 */
package app.zentabex

import androidx.core.view.children
import app.cart.ui.NavigationTarget
import app.cart.ui.ProductCartView
import app.dorralix.CartContext

internal class CartHiddenCallback(
    private val page: ZentaBexView,
    private val cartContext: CartContext?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // The panel whose hiding this is: the page's cart panel that holds this callback.
        val panel = page.children.filterIsInstance<ProductCartView>().lastOrNull { it.onHidden === this }
        if (panel?.sheetState == NavigationTarget.WithGoToCheckout) CartButtonClickHandler(page, cartContext, kind)() else page.resume()
    }
}
