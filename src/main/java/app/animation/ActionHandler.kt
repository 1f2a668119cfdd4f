/*
 * The video layer of a story page: its layer model, the video's aspect ratio once the player knows
 * it (the texture is fitted to it when the layer gives no size), and the cover image that fades out
 * when the video starts. A tap or double tap on the layer runs its button's click action.
 */
package app.animation

import android.content.Context
import android.widget.ImageView
import app.dorralix.VideoLayer

open class ActionHandler(context: Context) : ComponentItem(context) {
    class Button(val onClick: () -> Unit)

    /** The layer's tap action: plays or pauses the video. */
    val button = Button { if (isPaused) resume() else pause() }

    var isPaused = false

    class AspectRatio(val widthRatio: Int, val heightRatio: Int)

    lateinit var peltedorLayer: VideoLayer

    var aspectRatio: AspectRatio? = null

    val fadingView = ImageView(context)
}
