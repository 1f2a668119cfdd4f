/*
 * The emoji reaction layer as the story loader makes it: a bordered bar with one tappable emoji
 * per option; a tap goes to DispatchingClickListener kind 8 (report, choose, clear or switch).
 */
package app.animation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import app.dorralix.CartContext
import app.dorralix.EmojiLayer
import app.zentabex.DispatchingClickListener
import com.fentavio.peltedor.config.STRConfig

class EmojiLayerView(context: Context, private val config: STRConfig) : SpacingItem(context) {

    private val bar = getContainer().apply { gravity = Gravity.CENTER }

    override fun setLayerItem(item: CartContext) {
        super.setLayerItem(item)
        peltedorLayer = item.content as EmojiLayer
        // The bar fades in; as it starts, its background takes the fill and the layer's border.
        val background = GradientDrawable()
        bar.background = background
        borderWidth = 56f
        bar.alpha = 0f
        bar.animate().alpha(1f).setDuration(200L).setListener(VariantAnimatorListener(background, Color.WHITE, this))
        peltedorLayer.emojis.forEach { emoji ->
            bar.addView(emojiView(emoji).apply { setOnClickListener(DispatchingClickListener(8, this@EmojiLayerView, emoji)) })
        }
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // A choice made before shows again, without a new report.
        savedSelection()?.let {
            showSelection(it, true)
            selectedEmoji = it
        }
        onLayerLoaded()
    }
}
