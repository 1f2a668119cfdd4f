package app.animation

import android.view.View
import app.dorralix.CartContext
import app.dorralix.PeltedorImageQuizLayer
import app.story.analytics.AnalyticsEvent
import com.fentavio.peltedor.StoryImageQuizComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J47 (image quiz): an answer is sent and kept once; a second tap changes nothing. */
@RunWith(RobolectricTestRunner::class)
class ImageQuizAnswerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun quizTakesOneAnswer() {
        val layer = PollLayerView(context)
        val events = mutableListOf<Pair<AnalyticsEvent, Int>>()
        layer.onUserReaction = { event, _, component, _, _ ->
            events += event to (component as StoryImageQuizComponent).selectedOptionIndex
        }
        layer.peltedorLayer = PeltedorImageQuizLayer(listOf("a.png", "b.png"))
        layer.cartContext = CartContext("quiz1", payload = "p").apply { content = layer.peltedorLayer }
        val options = List(2) { View(context) }
        layer.optionViews += options
        options.forEachIndexed { i, v ->
            v.setOnClickListener(ImageQuizOptionClickListener(layer, i, StoryPlayerLayout(context), 0f, 0f))
        }

        options[1].performClick()
        options[0].performClick()

        assertEquals(listOf(AnalyticsEvent.ImageQuizAnswered to 1), events)
        assertEquals(1, layer.imageQuizSharedPreferences.getInt("quiz1", -1))
        assertEquals(listOf(false, true), options.map { it.isSelected })
    }
}
