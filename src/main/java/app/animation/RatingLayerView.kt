/*
 * A rating layer of a story: the question over a slider of the layer's emoji. Moving the slider
 * is an interaction with the story (it pauses while the user drags); letting go rates: the value
 * (0 to 100) is reported once.
 */
package app.animation

import android.content.Context
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import app.dorralix.CartContext
import app.dorralix.RatingLayer
import app.story.analytics.AnalyticsEvent
import com.bumptech.glide.RequestManager
import com.fentavio.peltedor.config.STRConfig
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class RatingLayerView(context: Context, private val config: STRConfig, private val assetLoader: RequestManager) : ComponentItem(context) {

    lateinit var peltedorLayer: RatingLayer
    var rating: Int? = null
    val slider = SeekBar(context).apply { max = 100 }

    override fun setLayerItem(item: CartContext) {
        super.setLayerItem(item)
        peltedorLayer = item.content as RatingLayer
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = peltedorLayer.title; typeface = config.story.interactiveTypeface })
            addView(TextView(context).apply { text = peltedorLayer.emoji })
            addView(slider)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // A drag that starts on the slider stays the slider's: the pager above takes none of it.
        slider.setOnTouchListener { view, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) view.parent.requestDisallowInterceptTouchEvent(true)
            false
        }
        slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = Unit

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                onUserInteractionStarted()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                onUserInteractionEnded()
                rate(seekBar.progress)
            }
        })
        onLayerLoaded()
    }

    fun rate(value: Int) {
        if (rating != null) return
        rating = value
        slider.isEnabled = false
        onUserReaction(AnalyticsEvent.ReactionClicked, cartContext, cartContext.content.toComponent(cartContext), buildJsonObject { put("activity", value.toString()) }, null)
    }
}
