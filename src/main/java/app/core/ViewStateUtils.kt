/*
 * Runs a story layer's action: hands the layer, the action (a link or command; null for the
 * layer's own) and the products it offers to the layer's onUserActionClicked.
 */
package app.core

import app.animation.ComponentItem
import app.dorralix.CartContext
import com.fentavio.peltedor.data.managers.product.STRProductItem

object ViewStateUtils {
    @JvmStatic
    fun performAction(layer: ComponentItem, cartContext: CartContext, action: String?, products: List<STRProductItem>?) {
        layer.onUserActionClicked?.invoke(cartContext, action, products ?: cartContext.action?.products())
    }

    @JvmStatic
    fun handleStoryAction(layer: ComponentItem, cartContext: CartContext, action: String?, products: List<STRProductItem>?) =
        performAction(layer, cartContext, action, products)
}
