/*
 * Makes one plain view of a Classic group cell on first use, by kind: 20 the frame holding the
 * avatar and its ring, 21 the pin image, 22 the preview video player, 23 the icon image.
 */
package viewfactory

import android.content.Context
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.daldelia.GroupVideoPlayerView

class ContextViewFactory(
    private val context: Context,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        20 -> FrameLayout(context)
        22 -> GroupVideoPlayerView(context)
        else -> AppCompatImageView(context)
    }
}
