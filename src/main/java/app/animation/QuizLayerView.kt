/*
 * A quiz layer of a story: the question over one button per option. The first tap answers the
 * quiz: the answer is reported and the right option (if the quiz has one) is marked, the chosen
 * one too when it is wrong; later taps change nothing.
 */
package app.animation

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import app.dorralix.CartContext
import app.dorralix.QuizLayer
import app.story.analytics.AnalyticsEvent
import com.bumptech.glide.RequestManager
import com.fentavio.peltedor.config.STRConfig

class QuizLayerView(context: Context, private val config: STRConfig, private val assetLoader: RequestManager) : ComponentItem(context) {

    lateinit var peltedorLayer: QuizLayer
    var answer: Int? = null
    val optionViews = mutableListOf<TextView>()
    private val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    override fun setLayerItem(item: CartContext) {
        super.setLayerItem(item)
        peltedorLayer = item.content as QuizLayer
        column.addView(TextView(context).apply { text = peltedorLayer.title; typeface = config.story.interactiveTypeface })
        peltedorLayer.options.forEachIndexed { index, option ->
            val view = TextView(context).apply {
                text = option
                typeface = config.story.interactiveTypeface
                setOnClickListener { answer(index) }
            }
            optionViews.add(view)
            column.addView(view)
        }
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        onLayerLoad()
    }

    fun answer(index: Int) {
        if (answer != null) return
        answer = index
        val right = peltedorLayer.rightAnswerIndex
        right?.let { optionViews[it].setTextColor(Color.GREEN) }
        if (right != null && right != index) optionViews[index].setTextColor(Color.RED)
        onUserReaction(AnalyticsEvent.QuizAnswered, cartContext, cartContext.content.toComponentAt(cartContext, index), null, null)
    }
}
