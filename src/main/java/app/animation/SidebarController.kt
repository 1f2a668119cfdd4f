/*
 * The product tag layer of a story: a tag point (trigger) that opens a panel about the product.
 * While the panel is shown the trigger is disabled; hiding the panel ends the user's interaction.
 * A locked tag reports its taps but does not open.
 */
package app.animation

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.fentavio.peltedor.R

open class SidebarController(context: Context) : ComponentItem(context) {

    // The tag point (placeholder art).
    val trigger = ImageView(context).apply { setImageResource(R.drawable.st_product_tag_point) }
    val panel = FrameLayout(context).apply { visibility = View.GONE }
    var isLocked = false

    init {
        addView(panel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(trigger, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        panel.setOnClickListener { hidePanel(panel.height.toFloat()) }
    }

    /** Opens the tag's panel over the trigger. */
    fun onUserTapPoint() {
        trigger.isEnabled = false
        panel.visibility = View.VISIBLE
    }

    /** Closes the panel, sliding it down by offsetY, and ends the interaction once it is gone. */
    fun hidePanel(offsetY: Float) {
        panel.animate().translationY(panel.translationY + offsetY).setDuration(200L)
            .withEndAction(ViewHider(this, -offsetY))
    }
}
