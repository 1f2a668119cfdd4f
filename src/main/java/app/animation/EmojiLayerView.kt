/*
 * The emoji reaction layer as the story loader makes it: a bordered bar with one tappable emoji
 * per option; a tap reports the reaction once and marks the chosen emoji.
 */
package app.animation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.dorralix.CartContext
import app.dorralix.EmojiLayer
import app.story.analytics.AnalyticsEvent
import com.fentavio.peltedor.config.STRConfig

class EmojiLayerView(context: Context, private val config: STRConfig) : SpacingItem(context) {

    private val bar = LinearLayout(context).apply { gravity = Gravity.CENTER }

    override fun setLayerItem(item: CartContext) {
        super.setLayerItem(item)
        peltedorLayer = item.content as EmojiLayer
        // The bar fades in; as it starts, its background takes the fill and the layer's border.
        val background = GradientDrawable()
        bar.background = background
        borderWidth = 56f
        bar.alpha = 0f
        bar.animate().alpha(1f).setDuration(200L).setListener(VariantAnimatorListener(background, Color.WHITE, this))
        peltedorLayer.emojis.forEachIndexed { index, emoji ->
            bar.addView(TextView(context).apply {
                text = emoji
                gravity = Gravity.CENTER
                setOnClickListener { select(index, emoji) }
            }, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        onLayerLoad()
    }

    private fun select(index: Int, emoji: String) {
        if (selectedEmoji != null) return
        selectedEmoji = emoji
        bar.getChildAt(index).animate().scaleX(1.5f).scaleY(1.5f).setDuration(300L)
        onUserReaction(AnalyticsEvent.ReactionClicked, cartContext, peltedorLayer.toComponent(cartContext), null, null)
    }
}
