package app.story

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.zentabex.FeedState
import app.zentabex.ZentaBexGroupView
import app.zentabex.ZentaBexView
import com.synomex.toggmobile.FlutterSide
import com.synomex.toggmobile.MainActivity
import io.flutter.embedding.engine.FlutterEngineCache
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import storyserver.StoryServer

/** The vertical feed (J51-J54) opened through the feed platform view's channel. */
@RunWith(RobolectricTestRunner::class)
class FeedViewTest {
    private val server = StoryServer()
    private lateinit var window: View

    @After
    fun stop() {
        server.stop()
        FlutterEngineCache.getInstance().clear()
        com.bumptech.glide.Glide.tearDown()
    }

    private fun idle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    private fun clock(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun page() = window.all().filterIsInstance<ZentaBexGroupView>().first().let { it.daldeLiaView(it.currentIndex)!! }

    private fun view(name: String) = window.all().first { it.id == window.resources.getIdentifier(name, "id", window.context.packageName) }

    /** A finger on the view (the window: a tap) at x y, drawn to toX. */
    private fun touch(x: Float, y: Float, toX: Float = x, on: View = window) {
        val t = android.os.SystemClock.uptimeMillis()
        on.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..5) on.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 5, y, 0))
        on.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, y, 0))
        clock(500)
    }

    /** Two groups of image quiz stories (data URIs); the feed view made by the plugin opens g1. */
    private fun open(): ZentaBexView {
        app.request.StoryApi.baseUrl = server.start()
        val layers = """[{"id": "q", "type": "image_quiz", "q_o_images": ["data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4o6QEAALOARFa6phZAAAAAElFTkSuQmCC"], "q_o_texts": ["Red"]}]"""
        server.putGroups("feed", """[{"id": "g1", "title": "One", "stories": [{"id": "s1", "layers": $layers}, {"id": "s2", "layers": $layers}]},
            {"id": "g2", "title": "Two", "order": 1, "stories": [{"id": "s3", "layers": $layers}]}]""")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val flutter = FlutterSide(FlutterEngineCache.getInstance().get("defaultEngine")!!)
        flutter.call("flutter/platform_views", "create", mapOf("id" to 4, "viewType" to "peltedor_flutter/zentabex_view",
            "params" to mapOf("peltedorId" to "feed")))
        idle()
        flutter.call("peltedor_flutter/zentabex_view/4", "open", mapOf("groupId" to "g1"))
        clock(300)
        idle()
        window = ShadowDialog.getLatestDialog().window!!.decorView
        return page()
    }

    // J51/J52: 150 ms after the feed shows its first page is held (its layer loaded sooner); a
    // swipe to the next group plays that group, and when its last story's time runs out, after the
    // last group, the feed is dismissed.
    @Test
    fun swipedGroupPlaysToTheEndOfTheFeed() {
        val page = open()
        assertEquals(FeedState.Paused to "s1", page.state to page.peltedorItem?.id)
        assertEquals("1/2", (view("reels_indicator_text") as TextView).text.toString())
        touch(300f, 200f, 20f)
        idle()
        assertEquals(FeedState.Started to "s3", page().state to page().peltedorItem?.id)
        clock(7100)
        idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    // J53: the like button fills the heart and keeps the like under the group's id; the header's
    // close button dismisses the feed.
    @Test
    fun likeIsKeptAndCloseDismisses() {
        open()
        view("rls_main_like_container").performClick()
        clock(500)
        assertEquals(1f, view("rls_main_like_icon_filled").alpha)
        assertTrue(window.context.getSharedPreferences("vertical-feed-liked-state", 0).getBoolean("g1", false))
        view("reels_close_button").performClick()
        idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    // J54: taps through the page's touch handler hold the story and let it go on in turn (the quiz
    // layer covers the page, so taps on the window answer the quiz); a drag on the
    // progress bar seeks: an image story has no duration, which the seek reads as 0, so its timer
    // starts over; a release at the bar's end completes the story.
    @Test
    fun tapsHoldAndTheProgressBarSeeks() {
        val page = open()
        val tap = { for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) page.player.onUserTouchEvent(MotionEvent.obtain(0, 0, action, 200f, 300f, 0)); clock(500) }
        tap()
        assertEquals(FeedState.Paused, page.state)
        tap()
        assertEquals(FeedState.Started, page.state)
        val bar = page.storyViewer.progressController.progressBar
        touch(20f, 16f, 160f, bar)
        assertEquals(0L to true, page.storyViewer.progressController.run { elapsed to isRunning })
        touch(20f, 16f, 330f, bar)
        idle()
        assertEquals("s2", page.peltedorItem?.id)
    }
}
