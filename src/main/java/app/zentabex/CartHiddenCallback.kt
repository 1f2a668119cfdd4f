/*
 * The cart sheet of a group page went away: the page plays on.
 */
package app.zentabex

import app.dorralix.CartContext

internal class CartHiddenCallback(
    private val page: ZentaBexView,
    private val cartContext: CartContext?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() = page.resume()
}
