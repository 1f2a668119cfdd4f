/*
 * A link layer of a story: a transparent area over its part of the frame. Set up, it reports
 * rendered (onLayerLoad) and then loaded with the time it needs, none of its own (onLinkClick, the
 * page's load report with a duration); a tap runs the link as the layer's action.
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
            ViewStateUtils.performAction(this, cartContext, peltedorLayer.actionUrl, null)
        }
        onLayerLoaded()
        onLinkClick?.invoke(0)
    }
}
