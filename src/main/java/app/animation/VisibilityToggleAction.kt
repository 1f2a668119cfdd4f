/*
 * Reports a promo code layer to the story player page: kind 0 as rendered, any other kind as
 * loaded.
 */
package app.animation

class VisibilityToggleAction(private val page: PeltedorView, private val layer: PopupContainerView, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = page.updateLoadState(layer, flag = kind != 0)
}
