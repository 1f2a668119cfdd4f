/*
 * A story's poll layer: two option buttons side by side over a rounded background. The first tap
 * votes: the vote is reported and the result shows, each side with its share of the votes (the
 * layer's earlier votes and this one); a side with every vote takes the whole bar (ALL_LEFT or
 * ALL_RIGHT), otherwise both show (BOTH). Later taps change nothing. buttonWidth is each button's
 * width and padding the inset of the texts from the outer edges.
 */
package app.animation

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.dorralix.CartContext
import app.dorralix.PollLayer
import app.story.analytics.AnalyticsEvent
import com.bumptech.glide.RequestManager
import com.fentavio.peltedor.config.STRConfig
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class ButtonHolder(context: Context) : ComponentItem(context) {

    constructor(context: Context, config: STRConfig, assetLoader: RequestManager) : this(context) {
        this.config = config
    }

    var config: STRConfig? = null

    lateinit var peltedorLayer: PollLayer

    /** The option voted for, once the user has voted. */
    var answer: Int? = null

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

    override fun setLayerItem(item: CartContext) {
        super.setLayerItem(item)
        peltedorLayer = item.content as PollLayer
        leftButton.text = peltedorLayer.firstOption
        rightButton.text = peltedorLayer.secondOption
        config?.let {
            leftButton.typeface = it.story.interactiveTypeface
            rightButton.typeface = it.story.interactiveTypeface
        }
        backgroundView.background = layerBackground(TapRegion.ALL, RADIUS / 10f, peltedorLayer.backgroundColor().color)
        leftButton.setOnClickListener { vote(0) }
        rightButton.setOnClickListener { vote(1) }
        onLayerLoaded()
    }

    fun vote(index: Int) {
        if (answer != null) return
        answer = index
        val first = peltedorLayer.firstVoteCount + if (index == 0) 1 else 0
        val second = peltedorLayer.secondVoteCount + if (index == 1) 1 else 0
        val firstShare = first * 100 / (first + second)
        val mode = Ref.ObjectRef<NavigationMode>().apply {
            element = when {
                second == 0 -> NavigationMode.ALL_LEFT
                first == 0 -> NavigationMode.ALL_RIGHT
                else -> NavigationMode.BOTH
            }
        }
        onUserReaction(
            AnalyticsEvent.ReactionClicked, cartContext, cartContext.content.toComponentAt(cartContext, index),
            buildJsonObject { put("activity", index.toString()) }, null,
        )
        // The bar dims while the result takes its shape; the buttons then settle with the shares.
        ObjectAnimator.ofFloat(backgroundView, "alpha", 1f, 0.9f).apply {
            duration = 200L
            addListener(VariantAnimatorListener(this@ButtonHolder, mode, RADIUS))
            if (mode.element == NavigationMode.BOTH) addListener(StoryLayerBackgroundListener(this@ButtonHolder, index == 1, RADIUS))
            addListener(PostAnimationListener(
                this@ButtonHolder, PropertyValuesHolder.ofFloat("alpha", 0.6f, 1f), mode,
                Pair("$firstShare%", "${100 - firstShare}%"),
            ))
            start()
        }
    }

    /** A background in the colour with the radius on the corners of the tapped side (or all). */
    fun layerBackground(region: TapRegion, radius: Float, color: Int): Drawable = GradientDrawable().apply {
        setColor(color)
        val left = if (region != TapRegion.ONLY_RIGHT) radius else 0f
        val right = if (region != TapRegion.ONLY_LEFT) radius else 0f
        cornerRadii = floatArrayOf(left, left, right, right, right, right, left, left)
    }

    private companion object {
        // The corner radius, in tenths of a pixel, as the result listeners take it.
        const val RADIUS = 250
    }
}
