/*
 * A quiz layer of a story: the question over one answer view per option. A tap on an option
 * answers the quiz (ActionClickListener2 kind 1: the answer is reported and kept under the layer's
 * id, and no other can be given); the right option (if the quiz has one) is then marked, the
 * chosen one too when it is wrong. A quiz answered before shows its answer again and takes none.
 */
package app.animation

import amani.kyc.capture.ActionClickListener2
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.dorralix.CartContext
import app.dorralix.QuizLayer
import com.bumptech.glide.RequestManager
import com.fentavio.peltedor.config.STRConfig

class QuizLayerView(context: Context, private val config: STRConfig, private val assetLoader: RequestManager) : ComponentItem(context) {

    lateinit var peltedorLayer: QuizLayer
    var answer: Int? = null
    val answerViews = mutableListOf<RelativeLayout>()
    val optionViews = mutableListOf<TextView>()
    val quizSharedPreferences: SharedPreferences by lazy { ViewFactory(context, 13)() as SharedPreferences }
    private val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    override fun setLayerItem(item: CartContext) {
        super.setLayerItem(item)
        peltedorLayer = item.content as QuizLayer
        column.addView(TextView(context).apply { text = peltedorLayer.title; typeface = config.story.interactiveTypeface })
        peltedorLayer.options.forEachIndexed { index, option ->
            val label = TextView(context).apply {
                text = option
                typeface = config.story.interactiveTypeface
            }
            val answerView = ViewFactory(context, 17)() as RelativeLayout
            answerView.addView(label)
            answerView.setOnClickListener(ActionClickListener2(this, index, 1))
            optionViews.add(label)
            answerViews.add(answerView)
            column.addView(answerView)
        }
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        if (quizSharedPreferences.contains(item.id)) {
            answerViews.forEach { it.setOnClickListener(null) }
            updateAnswers(false, quizSharedPreferences.getInt(item.id, 0))
        }
        onLayerLoaded()
    }

    fun getPeltedorLayerItem(): CartContext = cartContext

    /** Marks the answer given (index); a fresh answer (animated) is briefly enlarged. */
    fun updateAnswers(animated: Boolean, index: Int) {
        answer = index
        val right = peltedorLayer.rightAnswerIndex
        right?.let { optionViews[it].setTextColor(Color.GREEN) }
        if (right != null && right != index) optionViews[index].setTextColor(Color.RED)
        if (animated) {
            answerViews[index].animate().scaleX(1.1f).scaleY(1.1f).setDuration(150L)
                .withEndAction { answerViews[index].animate().scaleX(1f).scaleY(1f).setDuration(150L) }
        }
    }
}
