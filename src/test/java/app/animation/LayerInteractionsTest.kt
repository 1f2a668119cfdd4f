/*
 * Drives three interactive story layer views on a Robolectric activity, clicking or closing them
 * and then idling the main looper so that animations and delayed callbacks run before the
 * assertions. The poll test collects reported events through onUserReaction and checks the percent
 * labels. The emoji test clicks the first clickable descendant it finds through all(). The comment
 * test checks that the input leaves its parent before the end callback runs.
 */
package app.animation

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import app.dorralix.CartContext
import app.dorralix.EmojiLayer
import app.dorralix.PollLayer
import app.story.analytics.AnalyticsEvent
import com.fentavio.peltedor.config.STRConfig
import com.synomex.toggmobile.all
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A poll takes one vote and shows the shares; an emoji bar takes a tap; a closed comment
// input is detached and ends the interaction.
@RunWith(RobolectricTestRunner::class)
class LayerInteractionsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun pollTakesOneVoteAndShowsTheShares() {
        val poll = ButtonHolder(activity)
        val events = mutableListOf<Pair<AnalyticsEvent, String?>>()
        // Only the event and the payload's activity entry are kept, in toString form. The expected
        // value therefore keeps its quotes.
        poll.onUserReaction = { event, _, _, payload, _ -> events += event to payload?.get("activity")?.toString() }
        poll.setLayerItem(CartContext("poll1").apply { content = PollLayer("Yes", "No", firstVoteCount = 1, secondVoteCount = 3) })
        activity.setContentView(poll)

        poll.leftButton.performClick()
        // The second click must not count: the expected list holds a single event, so the poll
        // takes only the first vote.
        poll.rightButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(listOf(AnalyticsEvent.ReactionClicked to "\"0\""), events)
        // Worked numbers: counts 1 and 3 plus the left vote give 2 of 5, which is 40%, and 3 of 5,
        // which is 60%.
        assertEquals(listOf("40%", "60%"), listOf(poll.leftButton.text.toString(), poll.rightButton.text.toString()))
    }

    // A tap chooses the emoji, with no reaction callback set too (the loader sets the poll's).
    @Test
    fun emojiBarTakesATapWithoutAReactionCallback() {
        val bar = EmojiLayerView(activity, STRConfig())
        bar.setLayerItem(CartContext("emoji1").apply { content = EmojiLayer(listOf("A", "B")) })
        activity.setContentView(bar)
        bar.all().first { it.hasOnClickListeners() }.performClick()
        assertEquals("A", bar.selectedEmoji)
    }

    @Test
    fun closingTheCommentInputDetachesItAndEndsTheInteraction() {
        val page = FrameLayout(activity)
        activity.setContentView(page)
        val comment = CommentInputPanel(activity)
        var ended = 0
        // The callback runs on the main looper after a delay, so the counter shows both whether it
        // ran and how often.
        comment.onUserInteractionEnded = { ended++ }
        page.addView(comment)
        page.addView(comment.commentInput)
        comment.inputField.setText("hello")

        comment.setPanelVisible(false)
        // 350 ms is expected to be enough to detach the input and clear its text, but not enough
        // to end the interaction.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350))
        assertNull(comment.commentInput.parent)
        assertEquals("", comment.inputField.text.toString())
        assertEquals(0, ended)
        // Another 100 ms is expected to run the end callback exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(1, ended)
    }
}
