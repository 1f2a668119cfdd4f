/*
 * Opens a layer's action: the layer view's action listener gets the layer, with no action link
 * and no products unless given.
 */
package app.core

import app.animation.ComponentItem
import app.dorralix.CartContext

object LayerBinding {
    fun bind(view: ComponentItem, layer: CartContext, action: String?, defaults: Int) {
        view.onUserActionClicked?.invoke(layer, action, null)
    }
}
