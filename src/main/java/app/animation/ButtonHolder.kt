/*
 * A story layer of two option buttons side by side over a rounded background (a poll's answers).
 * The background can be shaped for one side's tap region or both; buttonWidth is each button's
 * width and padding the inset of the texts from the outer edges.
 */
package app.animation

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.dorralix.PollLayer

class ButtonHolder(context: Context) : ComponentItem(context) {

    lateinit var peltedorLayer: PollLayer

    val backgroundView = View(context)
    val leftButton = AppCompatTextView(context).apply { gravity = Gravity.CENTER }
    val rightButton = AppCompatTextView(context).apply { gravity = Gravity.CENTER }
    val firstButton get() = leftButton
    val secondButton get() = rightButton

    val buttonWidth: Int
        get() = leftButton.width
    var padding = 0

    init {
        addView(backgroundView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(LinearLayout(context).apply {
            addView(leftButton, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            addView(rightButton, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** A background in the colour with the radius on the corners of the tapped side (or all). */
    fun layerBackground(region: TapRegion, radius: Float, color: Int): Drawable = GradientDrawable().apply {
        setColor(color)
        val left = if (region != TapRegion.ONLY_RIGHT) radius else 0f
        val right = if (region != TapRegion.ONLY_LEFT) radius else 0f
        cornerRadii = floatArrayOf(left, left, right, right, right, right, left, left)
    }
}
