/*
 * Names the product list layer gives its callback types and the layer parts it reads: a cell's
 * item callback, the layer's action (layer, action, products), the wishlist tap (event, product,
 * the host's two answers); the layer a view shows, its frame, and a safe frame's size.
 */
package app.product

import android.view.View
import app.animation.ComponentItem
import app.animation.SafeFrame
import app.dorralix.CartContext

typealias EventCallback<T> = (Any?, Any?) -> Unit

typealias LayerInteractionCallback = Hf.f

typealias ItemsCallback = Hf.g_2

internal var ComponentItem.layerItem: CartContext
    get() = cartContext
    set(value) {
        cartContext = value
    }

internal fun ComponentItem.layerLayout(): CartContext = cartContext

internal fun SafeFrame.getWidth() = width

internal fun SafeFrame.getHeight() = height

internal val ProductViewHolder.productView: View
    get() = itemView
