/*
 * The interactive quiz layer of a story (image quiz options). Only what its option listener shows
 * is here: the layer model, the answer state (a layer takes one answer), the preferences answers
 * are kept in, the reaction callback events go to, and the result calls. The results mark the
 * answered option among the option views (the others fade) over the given duration.
 */
package app.animation

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import app.dorralix.CartContext
import app.dorralix.PeltedorImageQuizLayer
import app.story.analytics.AnalyticsEvent
import com.fentavio.peltedor.StoryComponent
import kotlinx.serialization.json.JsonObject

class PollLayerView(context: Context) : ComponentItem(context) {

    lateinit var peltedorLayer: PeltedorImageQuizLayer

    var hasSelection = false

    val imageQuizSharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences("peltedor_image_quiz", Context.MODE_PRIVATE)
    }

    /** The option views in option order. */
    val optionViews = mutableListOf<View>()

    fun animateResults(position: Int, startMargin: Float, endMargin: Float, duration: Long) =
        markAnswer(position, duration)

    fun animateSelectedOption(position: Int, startMargin: Float, endMargin: Float, duration: Long, delay: Long) =
        markAnswer(position, duration, delay)

    fun showResults(position: Int, duration: Long, startMargin: Float) = markAnswer(position, duration)

    fun updateOptionViews(position: Int, duration: Long, startMargin: Float) = markAnswer(position, duration)

    private fun markAnswer(position: Int, duration: Long, delay: Long = 0) {
        optionViews.forEachIndexed { index, view ->
            view.isSelected = index == position
            view.animate().alpha(if (index == position) 1f else 0.5f).setStartDelay(delay).setDuration(duration)
        }
    }
}
