/*
 * A product catalog layer of a story of a group: one row per product the layer lists; a tap on a
 * row runs the layer's action with that product's id.
 */
package app.animation

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.core.ViewStateUtils
import app.dorralix.CartContext
import app.dorralix.ProductCatalogLayer
import app.dorralix.Story2
import com.bumptech.glide.RequestManager
import com.fentavio.peltedor.config.STRConfig

class ProductCatalogLayerView(
    context: Context,
    val story: Story2,
    val groupId: String,
    private val config: STRConfig,
    private val assetLoader: RequestManager,
) : ComponentItem(context) {

    lateinit var peltedorLayer: ProductCatalogLayer

    override fun setLayerItem(item: CartContext) {
        super.setLayerItem(item)
        peltedorLayer = item.content as ProductCatalogLayer
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            peltedorLayer.productIds.forEach { id ->
                addView(TextView(context).apply {
                    text = id
                    typeface = config.story.interactiveTypeface
                    setOnClickListener { ViewStateUtils.performAction(this@ProductCatalogLayerView, cartContext, id, null) }
                })
            }
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        onLayerLoaded()
    }
}
