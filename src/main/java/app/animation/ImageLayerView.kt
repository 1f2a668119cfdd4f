/*
 * The image layer as the story loader makes it: it shows the layer's image, loaded with the
 * story's asset loader; BitmapLoadListener sizes the layer from the image and reports the load.
 */
package app.animation

import android.content.Context
import app.dorralix.CartContext
import app.dorralix.ImageLayer
import app.image.loadBitmapInto
import com.bumptech.glide.RequestManager
import com.fentavio.peltedor.config.STRConfig

class ImageLayerView(context: Context, config: STRConfig, private val assetLoader: RequestManager) : MediaStoryItemView(context) {
    init {
        layoutHost = config
    }

    override fun setLayerItem(item: CartContext) {
        super.setLayerItem(item)
        storyItem = item.content as ImageLayer
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        assetLoader.loadBitmapInto(contentView, storyItem.imageUrl, BitmapLoadListener(this, 0))
    }
}
