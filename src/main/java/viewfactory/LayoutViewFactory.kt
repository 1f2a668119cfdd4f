/*
 * Builds one view of an image-quiz option, chosen by a code fixed at construction, so that a lazy
 * holder can ask for it once: 25 the emoji badge shown on the answered option, 26 to 29 the
 * option's image buttons (previous, next, close, mute).
 */
package viewfactory

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import indicator.ProgressIndicator

class LayoutViewFactory(
    val context: Context,
    val type: Int,
) : () -> Any {

    override fun invoke(): Any = when (type) {
        25 -> ProgressIndicator(context).also { badge ->
            badge.id = View.generateViewId()
            badge.gravity = Gravity.CENTER
        }
        else -> AppCompatImageView(context).also { icon ->
            icon.id = View.generateViewId()
            icon.scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }
}
