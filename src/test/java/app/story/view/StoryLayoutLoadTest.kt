/*
 * Checks that StoryLayout.loadItem defers its work to the next frame. Right after the call, the
 * layout is Buffering and the tracker taken from its cache has reported nothing. After 100 ms of
 * main-looper time, the onError hook has received the story and the tracker has reported the
 * page's "text" item.
 */
package app.story.view

import android.app.Activity
import android.os.Looper
import app.animation.ImageQuizMetadataTracker
import app.dorralix.CartContext
import app.dorralix.Story2
import app.dorralix.StoryPage
import app.locale.LocaleManager
import com.fentavio.peltedor.StoryType
import com.fentavio.peltedor.config.STRConfig
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Loading a story in the layout goes through the dispatch3 hub's kind 1 on the next frame.
@RunWith(RobolectricTestRunner::class)
class StoryLayoutLoadTest {
    @Test
    fun loadingAStoryHandsItToTheLayerTrackerOnTheNextFrame() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = StoryLayout(activity, STRConfig(), LocaleManager(activity))
        activity.setContentView(layout)
        val hooked = mutableListOf<Any?>()
        val entered = mutableListOf<String>()
        // onError serves only as a hook here, recording which story it was given.
        layout.onError = { _, story -> hooked += story }
        (layout.cache.value as ImageQuizMetadataTracker).onMetadataUpdated = { new, _ -> new.forEach { entered += it.id } }
        // A single page item with id "text", which the tracker should report once loading runs.
        val story = Story2("s1", StoryType.Image).apply { pages = StoryPage(listOf(CartContext("text"))) }

        layout.loadItem(story)
        assertEquals(PlayerState.Buffering, layout.state)
        // Nothing has been reported yet, because the load only runs on the next frame.
        assertEquals(emptyList<String>(), entered)
        // 100 ms of looper time is enough for that next-frame work to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertEquals(listOf<Any?>(story), hooked)
        assertEquals(listOf("text"), entered)
    }
}
