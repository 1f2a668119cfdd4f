/*
 * A story layer that shows an image (storyItem is its layer model) in its content view. Once the
 * image's size is known the layer takes layoutSize; an image larger than its box (isSquareFit)
 * pans back and forth along its orientation (animator), in the story's layout direction
 * (layoutHost).
 */
package app.animation

import android.animation.ObjectAnimator
import android.content.Context
import android.widget.ImageView
import app.dorralix.ImageLayer
import com.fentavio.peltedor.config.STRConfig

open class MediaStoryItemView(context: Context) : ComponentItem(context) {

    lateinit var storyItem: ImageLayer

    var layoutHost = STRConfig()

    val contentView = ImageView(context)

    var hasLayoutSize = false
    var layoutSize: Pair<Int, Int>? = null
    var orientation = Orientation.HORIZONTAL
    var isSquareFit = false
    var animator: ObjectAnimator? = null

    /** Called once the image is shown again after a reload. */
    var onImagesReady: () -> Unit = {}

    fun layerConfig(): ImageLayer = storyItem

    fun onImageReady() = onImagesReady()

    // The layer as a tap on it names it: its image is the view the action starts from.
    fun promoView(): MediaStoryItemView = this

    val innerView: ImageView
        get() = contentView
}
