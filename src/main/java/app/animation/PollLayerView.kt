/*
 * The interactive quiz layer of a story (image quiz options). Only what its option listener shows
 * is here: the layer model, the answer state (a layer takes one answer), the preferences answers
 * are kept in, the reaction callback events go to, and the result calls. The results mark the
 * answered option among the option views (the others fade) over the given duration.
 */
package app.animation

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.locale.LocaleManager
import com.fentavio.peltedor.R
import java.util.concurrent.atomic.AtomicInteger
import app.dorralix.CartContext
import app.dorralix.PeltedorImageQuizLayer
import app.story.analytics.AnalyticsEvent
import com.fentavio.peltedor.StoryComponent
import kotlinx.serialization.json.JsonObject

open class PollLayerView(context: Context) : ComponentItem(context) {

    lateinit var peltedorLayer: PeltedorImageQuizLayer

    var hasSelection = false

    var localizer = LocaleManager(context)

    /** The labels of the options (A to D), in option order. */
    val optionLabelIds = listOf(R.string.st_quiz_option_a, R.string.st_quiz_option_b, R.string.st_quiz_option_c, R.string.st_quiz_option_d)

    /** Option images loaded so far, and failed loads (only the first failure is reported). */
    val pendingLoads = AtomicInteger(0)
    val completedLoads = AtomicInteger(0)

    /** Called when every option image has loaded again after the layer was shown. */
    var onImagesReady: () -> Unit = {}

    val layerWidth: Float
        get() = width.toFloat()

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

    fun onImageReady() = onImagesReady()

    fun createGradientDrawable(radiusPx: Float, gradientColors: IntArray, alpha: Float): GradientDrawable =
        GradientDrawable().apply {
            cornerRadius = radiusPx
            if (gradientColors.size == 1) setColor(gradientColors[0]) else colors = gradientColors
            this.alpha = (alpha * 255).toInt()
        }

    /** A rounded background whose corners follow the edge (all, none, the top or bottom ones). */
    fun createRoundedBackground(edge: ScreenEdge, radius: Float, strokeWidth: Float, fillColor: Int, strokeColor: Int, context: Context): GradientDrawable =
        GradientDrawable().apply {
            val top = if (edge == ScreenEdge.ALL || edge == ScreenEdge.TOP) radius else 0f
            val bottom = if (edge == ScreenEdge.ALL || edge == ScreenEdge.BOTTOM) radius else 0f
            cornerRadii = floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom)
            setColor(fillColor)
            setStroke(strokeWidth.toInt(), strokeColor)
        }

    private fun markAnswer(position: Int, duration: Long, delay: Long = 0) {
        optionViews.forEachIndexed { index, view ->
            view.isSelected = index == position
            view.animate().alpha(if (index == position) 1f else 0.5f).setStartDelay(delay).setDuration(duration)
        }
    }
}
