/*
 * The comment layer as the story loader makes it, for one story of a group: its question shows on
 * the comment bar (a plain white bar, its box's width, at the foot of its box), whose tap opens the
 * comment input. It reports rendered (onLayerLoad) and then loaded, with no duration of its own
 * (onInputOpen, the page's load report); a sent comment goes to onSubmit.
 */
package app.animation

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import app.dorralix.CartContext
import app.dorralix.CommentLayer
import app.dorralix.DaldeLia2
import app.dorralix.Story2

class CommentLayerView(context: Context, val story: Story2, val group: DaldeLia2) : CommentInputPanel(context) {

    var onInputOpen: ((Any?) -> Any?)? = null
    var onSubmit: ((Any?) -> Any?)? = null

    override fun setLayerItem(item: CartContext) {
        super.setLayerItem(item)
        peltedorLayer = item.content as CommentLayer
        addView(TextView(context).apply { text = peltedorLayer.text; setBackgroundColor(Color.WHITE) })
        inputField.hint = peltedorLayer.placeholder
        onLayerLoaded()
        onInputOpen?.invoke(null)
    }

    // Only the bar takes the comment's taps (the story's other taps go on to the player): its box's
    // width and its question's height, at the foot of its box (the whole frame when none is given).
    override fun applySafeFrame(safeFrame: SafeFrame) {
        val width = (safeFrame.width * cartContext.w / 100f).toInt()
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED)
        applyFrame(LayoutParams(width, LayoutParams.WRAP_CONTENT), cartContext.x, cartContext.y + cartContext.h, safeFrame.positionX, safeFrame.positionY - measuredHeight)
    }
}
