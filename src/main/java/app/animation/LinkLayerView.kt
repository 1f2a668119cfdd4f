/*
 * A link layer of a story: a transparent area over its part of the frame; a tap hands the link on
 * (onLinkClick) and runs it as the layer's action.
 */
package app.animation

import android.content.Context
import app.core.ViewStateUtils
import app.dorralix.CartContext
import app.dorralix.LinkLayer

class LinkLayerView(context: Context) : ComponentItem(context) {

    lateinit var peltedorLayer: LinkLayer
    var onLinkClick: ((Any?) -> Any?)? = null

    override fun setLayerItem(item: CartContext) {
        super.setLayerItem(item)
        peltedorLayer = item.content as LinkLayer
        setOnClickListener {
            onLinkClick?.invoke(peltedorLayer.actionUrl)
            ViewStateUtils.performAction(this, cartContext, peltedorLayer.actionUrl, null)
        }
        onLayerLoaded()
    }
}
