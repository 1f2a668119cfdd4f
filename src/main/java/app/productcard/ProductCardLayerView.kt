/*
 * The product card layer of a story: a card with the layer's product and button text whose tap
 * surface comes from ViewBuilderAction kind 11 (a tap reports the card and runs its action). On
 * the vertical feed (inZentaBex) the card asks the page for its product's data (onDataRequest).
 */
package app.productcard

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.animation.BannerItemAction
import app.cart.ui.ViewBuilderAction
import app.dorralix.CartContext
import app.dorralix.ProductCardLayer
import com.fentavio.peltedor.config.STRConfig

class ProductCardLayerView(context: Context, private val config: STRConfig) : BannerItemAction(context) {

    lateinit var peltedorLayer: ProductCardLayer
    var inZentaBex = false
    var onDataRequest: ((Any?) -> Any?)? = null

    override fun setLayerItem(item: CartContext) {
        super.setLayerItem(item)
        peltedorLayer = item.content as ProductCardLayer
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = peltedorLayer.productId })
            addView(TextView(context).apply { text = peltedorLayer.buttonText; typeface = config.story.interactiveTypeface })
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(ViewBuilderAction(11, context, this).invoke() as View, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        if (inZentaBex) onDataRequest?.invoke(listOf(peltedorLayer.productId))
        onLayerLoaded()
    }
}
