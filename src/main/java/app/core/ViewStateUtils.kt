/*
 * Runs a story layer's action: hands the layer, the action (a link or command; null for the
 * layer's own) and the products it offers to the layer's onUserActionClicked. dispatch is a tap
 * on the layer (or on one of its views): the layer's own action.
 */
package app.core

import android.view.View
import app.animation.ComponentItem
import app.dorralix.CartContext
import com.fentavio.peltedor.data.managers.product.STRProductItem

object ViewStateUtils {
    @JvmStatic
    fun performAction(layer: ComponentItem, cartContext: CartContext, action: String?, products: List<STRProductItem>?) {
        layer.onUserActionClicked?.invoke(cartContext, action, products ?: cartContext.action?.products())
    }

    @JvmStatic
    fun dispatch(layer: ComponentItem, cartContext: CartContext, view: View? = null) = performAction(layer, cartContext, null, null)

    @JvmStatic
    fun handleStoryAction(layer: ComponentItem, cartContext: CartContext, action: String?, products: List<STRProductItem>?) =
        performAction(layer, cartContext, action, products)
}
