/*
 * A story layer with an image and a panel of two buttons that slides in over it. While the panel
 * animates the layer is not interactive and its buttons are disabled; once the panel is hidden the
 * user's interaction with the layer has ended.
 */
package app.animation

import android.animation.Animator
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView

open class ImageItem(context: Context) : SidebarController(context) {

    @JvmField
    var interactive = true

    @JvmField
    var animator: Animator? = null

    val imageView = ImageView(context)
    val leftButton = AppCompatTextView(context)
    val rightButton = AppCompatTextView(context)
    val panelView = LinearLayout(context).apply {
        visibility = View.GONE
        addView(leftButton, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightButton, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(panelView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun onPanelHidden() {
        onUserInteractionEnded()
    }
}
