/*
 * The video layer of a story page: its layer model, the video's aspect ratio once the player knows
 * it (the texture is fitted to it when the layer gives no size), and the cover image that fades out
 * when the video starts. A tap or double tap on the layer runs its button's click action.
 */
package app.animation

import android.content.Context
import android.widget.ImageView
import app.dorralix.VideoLayer

class ActionHandler(context: Context, val button: Button) : ComponentItem(context) {
    class Button(val onClick: () -> Unit)

    class AspectRatio(val widthRatio: Int, val heightRatio: Int)

    lateinit var peltedorLayer: VideoLayer

    var aspectRatio: AspectRatio? = null

    val fadingView = ImageView(context)
}
