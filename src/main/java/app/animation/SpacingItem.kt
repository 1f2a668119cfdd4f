/*
 * The emoji reaction layer of a story: a bar of emojis with a border, its width (borderWidth) and
 * colour from the layer (or the theme's default); selectedEmoji is the emoji the user picked.
 * The bar (getContainer) holds one cell per emoji; a chosen cell grows and takes the layer's end
 * colour, the others keep the start colour, and with percentages on each cell shows its share of
 * the reactions. The choice is kept per layer id, so the layer shows it again when reopened.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.edit
import androidx.core.view.children
import app.dorralix.EmojiLayer

open class SpacingItem(context: Context) : ComponentItem(context) {

    lateinit var peltedorLayer: EmojiLayer

    var borderWidth = 0f

    var selectedEmoji: String? = null

    // The side of one emoji cell (px) and the share labels under the cells while one is chosen.
    var emojiSize = 40 * resources.displayMetrics.density

    val percentageLabels = ArrayList<TextView>()

    private val emojiBar = LinearLayout(context)

    private val selections = context.getSharedPreferences("emoji-layer-selections", Context.MODE_PRIVATE)

    fun getContainer(): LinearLayout = emojiBar

    /** A cell for [emoji]: the emoji, with room for its share label below it. */
    fun emojiView(emoji: String): LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        addView(TextView(context).apply {
            text = emoji
            gravity = Gravity.CENTER
        })
        layoutParams = LinearLayout.LayoutParams(emojiSize.toInt(), emojiSize.toInt()).apply {
            marginStart = (emojiSize * 0.2142f).toInt()
            marginEnd = marginStart
        }
    }

    /** Stores the emoji chosen on the layer [layerId], or that it has none. */
    fun updateSelection(layerId: String, emoji: String?) = selections.edit {
        if (emoji == null) remove(layerId) else putString(layerId, emoji)
    }

    fun savedSelection(): String? = selections.getString(cartContext.id, null)

    /** Each emoji's share (percent) of the layer's reactions with [emoji] counted; null without counts. */
    fun calculatePercentages(emoji: String): List<Int>? {
        val counts = peltedorLayer.reactionCounts ?: return null
        val withChoice = peltedorLayer.emojis.indices.map { (counts.getOrNull(it) ?: 0) + if (peltedorLayer.emojis[it] == emoji) 1 else 0 }
        val total = withChoice.sum()
        return withChoice.map { it * 100 / total }
    }

    /** Marks the cell of [emoji] selected and every other cell not. */
    fun highlightEmoji(emoji: String) = getContainer().children.forEachIndexed { index, cell ->
        cell.isSelected = peltedorLayer.emojis.getOrNull(index) == emoji
    }

    /** Shows [emoji] as chosen and stores it: shares under the cells, its cell grown and coloured (at once when [restored]). */
    fun showSelection(emoji: String, restored: Boolean) {
        updateSelection(cartContext.id, emoji)
        if (peltedorLayer.showPercentages) {
            val percentages = calculatePercentages(emoji)
            percentageLabels.clear()
            for ((index, cell) in getContainer().children.withIndex()) {
                val label = TextView(context).apply { text = "${percentages?.getOrNull(index) ?: 0}%" }
                (cell as LinearLayout).addView(label)
                percentageLabels.add(label)
            }
        }
        highlightEmoji(emoji)
        val cell = getContainer().getChildAt(peltedorLayer.emojis.indexOf(emoji)) ?: return
        val duration = if (restored) 0L else 300L
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(cell, "scaleX", cell.scaleX, 1.1428f).setDuration(duration),
                ObjectAnimator.ofFloat(cell, "scaleY", cell.scaleY, 1.1428f).setDuration(duration),
                animateColor(cell, peltedorLayer.getStartColor().color, peltedorLayer.getEndColor().color, duration),
            )
            start()
        }
    }

    /** Moves the first cell's leading margin to the layer's item spacing plus the cells' gap. */
    fun animateFirstMargin(view: View, size: Float, duration: Long): Animator =
        ValueAnimator.ofInt(marginParams(view).marginStart, (cartContext.itemSpacing + size * 0.2142f).toInt()).apply {
            this.duration = duration
            addUpdateListener {
                marginParams(view).marginStart = it.animatedValue as Int
                view.requestLayout()
            }
        }

    companion object {
        private fun marginParams(view: View) = view.layoutParams as ViewGroup.MarginLayoutParams

        /** Resizes a cell to a square of [size] px. */
        fun animateSize(view: View, size: Float, duration: Long): Animator =
            ValueAnimator.ofInt(view.layoutParams.width, size.toInt()).apply {
                this.duration = duration
                addUpdateListener {
                    view.layoutParams.width = it.animatedValue as Int
                    view.layoutParams.height = it.animatedValue as Int
                    view.requestLayout()
                }
            }

        /** Moves a cell's margins on both sides to [margin] px. */
        fun animateMargin(view: View, margin: Float, duration: Long): Animator =
            ValueAnimator.ofInt(marginParams(view).marginEnd, margin.toInt()).apply {
                this.duration = duration
                addUpdateListener {
                    marginParams(view).marginStart = it.animatedValue as Int
                    marginParams(view).marginEnd = it.animatedValue as Int
                    view.requestLayout()
                }
            }

        /** Fades a cell's background from one colour to another. */
        fun animateColor(view: View, from: Int, to: Int, duration: Long): Animator =
            ValueAnimator.ofArgb(from, to).apply {
                this.duration = duration
                addUpdateListener { view.setBackgroundColor(it.animatedValue as Int) }
            }
    }
}
