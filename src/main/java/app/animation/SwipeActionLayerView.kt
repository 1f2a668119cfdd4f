/*
 * A swipe-up action layer of a story: its label at the bottom of the frame; a tap or swipe up on
 * it runs the layer's action (its link).
 */
package app.animation

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import app.core.ViewStateUtils
import app.dorralix.CartContext
import app.dorralix.SwipeActionLayer
import app.story.analytics.AnalyticsEvent
import com.bumptech.glide.RequestManager
import com.fentavio.peltedor.config.STRConfig

class SwipeActionLayerView(context: Context, private val config: STRConfig, private val assetLoader: RequestManager) : ComponentItem(context) {

    lateinit var peltedorLayer: SwipeActionLayer

    override fun setLayerItem(item: CartContext) {
        super.setLayerItem(item)
        peltedorLayer = item.content as SwipeActionLayer
        addView(TextView(context).apply {
            text = peltedorLayer.text
            typeface = config.story.interactiveTypeface
            gravity = Gravity.CENTER
            setOnClickListener { swipe() }
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        onLayerLoaded()
    }

    fun swipe() {
        onUserReaction(AnalyticsEvent.ActionClicked, cartContext, cartContext.content.toComponent(cartContext), null, null)
        ViewStateUtils.performAction(this, cartContext, peltedorLayer.actionUrl, null)
    }
}
