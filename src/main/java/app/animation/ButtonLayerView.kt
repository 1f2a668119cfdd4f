/*
 * The button layer as the story loader makes it: a button with the layer's text and colours,
 * built by ViewBuilderAction kind 17, whose tap reports the click and runs the layer's action.
 */
package app.animation

import android.content.Context
import android.widget.Button
import app.cart.ui.ViewBuilderAction
import app.dorralix.ButtonLayer
import app.dorralix.CartContext
import com.fentavio.peltedor.config.STRConfig

class ButtonLayerView(context: Context, private val config: STRConfig) : ButtonItem(context) {

    lateinit var peltedorLayer: ButtonLayer

    override fun setLayerItem(item: CartContext) {
        super.setLayerItem(item)
        peltedorLayer = item.content as ButtonLayer
        val button = ViewBuilderAction(17, context, this).invoke() as Button
        button.text = peltedorLayer.text
        button.typeface = config.story.interactiveTypeface
        peltedorLayer.textColor?.let { button.setTextColor(it.color) }
        peltedorLayer.backgroundColor?.let { button.setBackgroundColor(it.color) }
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        onLayerLoaded()
    }
}
