/*
 * The product tag layer as the story loader makes it: the tag point of the story's product; a tap
 * reports the tag (DismissCallback) and opens its panel. The point's centre sits at the layer's x, y
 * (percent of the story frame).
 */
package app.animation

import android.content.Context
import app.dorralix.CartContext
import app.dorralix.Story2
import com.fentavio.peltedor.config.STRConfig

class ProductTagLayerView(context: Context, private val config: STRConfig) : ImageItem(context) {

    var storyItem: Story2? = null
    var onItemSelect: () -> Any? = {}

    override fun setLayerItem(item: CartContext) {
        super.setLayerItem(item)
        trigger.setOnClickListener(DismissCallback(this, 1))
        onLayerLoaded()
    }

    // The point's centre sits at the layer's x, y: it is measured first and moved back by half its size.
    override fun applySafeFrame(safeFrame: SafeFrame) {
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        applyFrame(LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT), cartContext.x, cartContext.y, safeFrame.positionX - measuredWidth / 2f, safeFrame.positionY - measuredHeight / 2f)
    }
}
