/*
 * One page of the story pager: its layers (layerState), the components of its player, and a
 * snapshot of what it shows.
 */
package app.story.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.FrameLayout
import app.dorralix.CartContext

class StoryPageView(context: Context, val layerState: LayerState) : FrameLayout(context) {
    val videoPlayer: PlayerComponents? = PlayerComponents()
    val playerController: PlayerComponents? get() = videoPlayer

    class LayerState(val items: List<CartContext>)

    /** The page as drawn now; null before it has a size. */
    fun snapshot(): Bitmap? {
        if (width == 0 || height == 0) return null
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
    }
}
