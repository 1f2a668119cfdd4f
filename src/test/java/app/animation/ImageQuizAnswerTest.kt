/*
 * Drives both image-quiz layer views under Robolectric through real click listeners. The first
 * test routes the poll layer's reaction through an AnalyticsTracker into a recorded list. It then
 * checks the events, the stored answer and which options are selected after two taps. The second
 * builds the quiz view from a layer item that has a right answer and reads the tapped option's
 * badge.
 */
package app.animation

import android.view.View
import app.dorralix.CartContext
import app.dorralix.PeltedorImageQuizLayer
import app.tracking.AnalyticsTracker
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.config.STRConfig
import device.emoji.EmojiFont
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.toComponentMap

/** The image quiz: an answer is sent and kept once; a second tap changes nothing; with a right answer the pick shows its emoji. */
@RunWith(RobolectricTestRunner::class)
class ImageQuizAnswerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun quizTakesOneAnswer() {
        val layer = PollLayerView(context)
        // The host's event, as the tracker tells it, carries the option picked.
        val events = mutableListOf<Pair<PeltedorEvent, Any?>>()
        // The first callback records each event with the selectedOptionIndex from its component
        // map; the second callback ignores its arguments.
        val tracker = AnalyticsTracker(context, { e, _, _, c -> events += e to c?.toComponentMap()?.get("selectedOptionIndex") }, { _, _, _, _, _ -> })
        layer.onUserReaction = { event, cartContext, component, _, _ ->
            tracker.trackEvent(event, null, null, cartContext, component, null, null)
        }
        layer.peltedorLayer = PeltedorImageQuizLayer(listOf("a.png", "b.png"))
        // The cart context id "quiz1" is the key under which the answer is stored in
        // imageQuizSharedPreferences, as the assertion below reads it.
        layer.cartContext = CartContext("quiz1", payload = "p").apply { content = layer.peltedorLayer }
        val options = List(2) { View(context) }
        layer.optionViews += options
        options.forEachIndexed { i, v ->
            v.setOnClickListener(ImageQuizOptionClickListener(layer, i, StoryPlayerLayout(context), 0f, 0f))
        }

        // Option 1 is tapped first and option 0 second. Only the first tap counts, so the event
        // carries 1, the stored answer is 1, and only option 1 ends selected.
        options[1].performClick()
        options[0].performClick()

        assertEquals(listOf(PeltedorEvent.ImageQuizAnswered to 1), events)
        assertEquals(1, layer.imageQuizSharedPreferences.getInt("quiz1", -1))
        assertEquals(listOf(false, true), options.map { it.isSelected })
    }

    @Test
    fun quizWithARightAnswerShowsThePickedOptionsEmoji() {
        EmojiFont.install()
        val layer = ImageQuizLayerView(context, STRConfig())
        layer.setLayerItem(CartContext("quiz2").apply { content = PeltedorImageQuizLayer(listOf("a.png", "b.png", "c.png"), quizAnswer = 2) })
        val options = layer.optionViews.map { it as StoryPlayerLayout }

        // quizAnswer is 2 and option 1 is tapped, so this checks the badge shown on a pick that is
        // not the right answer.
        options[1].performClick()

        assertEquals("\uD83D\uDE15", options[1].getProgressIndicator().text.toString())
        assertEquals(listOf(false, true, false), options.map { it.isSelected })
    }
}
