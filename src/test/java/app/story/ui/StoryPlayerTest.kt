package app.story.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.animation.EmojiLayerView
import app.animation.ImageQuizLayerView
import app.animation.RatingLayerView
import app.dorralix.Story2
import app.kyc.await
import app.peltedor.flutter.StoryPlayerPlatformView
import com.fentavio.peltedor.StoryType
import dialogs.StoryDialog
import io.flutter.plugin.common.BinaryMessenger
import java.nio.ByteBuffer
import java.time.Duration
import com.synomex.toggmobile.drainLoads
import com.synomex.toggmobile.all
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import storyserver.StoryServer

/** The story player view's group tap opens the player; its pages play and take gestures. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoryPlayerTest {
    val server = StoryServer()
    private val png = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4o6QEAALOARFa6phZAAAAAElFTkSuQmCC"
    /** The methods the views called on the Flutter side. */
    val sent = mutableListOf<String>()
    private val messenger = object : BinaryMessenger {
        override fun send(channel: String, message: ByteBuffer?) = Unit
        override fun send(channel: String, message: ByteBuffer?, callback: BinaryMessenger.BinaryReply?) {
            sent += io.flutter.plugin.common.JSONMethodCodec.INSTANCE.decodeMethodCall(message).let { "${it.method} ${it.arguments}" }
        }
        override fun setMessageHandler(channel: String, handler: BinaryMessenger.BinaryMessageHandler?) = Unit
    }

    private var store: app.dispatch2.StoryStore? = null
    private lateinit var host: AppCompatActivity

    @After
    fun stop() {
        store?.drainLoads()
        server.stop()
    }

    /** The player view of token "demo" (these groups) in an activity, its group cell of that title tapped. */
    fun openGroup(title: String, groups: String = """[{"id": "g1", "title": "Quiz", "stories": [{"id": "s1", "layers": [{"id": "q1",
            "type": "image_quiz", "q_o_images": ["$png", "$png"]}]}]},
            {"id": "g2", "title": "Members", "stories": [{"id": "s3"}, {"id": "s4"}]}]"""): StoryDialog {
        app.request.StoryApi.baseUrl = server.start()
        server.putGroups("demo", groups)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val player = StoryPlayerPlatformView(activity, messenger, 1, mapOf("peltedorId" to "demo")).view
        store = (player as app.peltedor.ui2.PlayerPresenter).storyStore
        activity.setContentView(player)
        host = activity
        tapCell(activity, title)
        await { ((ShadowDialog.getLatestDialog() as? StoryDialog)?.getStoryLayout()?.currentPage() as? FeedPresenter)?.currentStory != null }
        return ShadowDialog.getLatestDialog() as StoryDialog
    }

    /** A tap on the bar's cell of that title. */
    fun tapCell(activity: android.app.Activity, title: String) {
        val titled = { v: View -> v is android.widget.TextView && v.text.toString() == title }
        await { activity.window.decorView.all().any(titled) }
        var cell = activity.window.decorView.all().first(titled)
        while (!cell.hasOnClickListeners()) cell = cell.parent as View
        cell.performClick()
    }


    fun StoryDialog.page() = getStoryLayout().currentPage() as FeedPresenter

    /** A finger down at (x, y), moved to (toX, toY) and lifted; then afterMs pass. */
    fun StoryDialog.touch(x: Float, y: Float, toX: Float = x, toY: Float = y, afterMs: Long = 500) {
        val start = SystemClock.uptimeMillis()
        val send = { action: Int, px: Float, py: Float -> window!!.decorView.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, px, py, 0)) }
        send(MotionEvent.ACTION_DOWN, x, y)
        for (i in 1..5) send(MotionEvent.ACTION_MOVE, x + (toX - x) * i / 5, y + (toY - y) * i / 5)
        send(MotionEvent.ACTION_UP, toX, toY)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(afterMs))
    }

    @Test
    fun groupTapOpensThePlayerWhoseStoryPlaysOnceItsLayerHasLoaded() {
        val player = openGroup("Quiz")
        val page = player.page()
        assertTrue(player.isShowing)
        assertEquals("s1", page.currentStory?.id)
        await { page.playbackState == PlaybackState.Started }
        val layer = page.recyclerView().findViewAt(0)!!.getChildAt(0) as ImageQuizLayerView
        assertEquals(2, layer.optionViews.size)
        assertTrue(layer.all().filterIsInstance<ImageView>().all { it.drawable != null })
        // Closed and opened again, the group plays again, its layer there.
        player.onBackPressed()
        tapCell(host, "Quiz")
        await { player.isShowing && player.getStoryLayout().currentPage()?.playbackState == PlaybackState.Started }
        assertTrue(player.page().recyclerView().findViewAt(0)!!.getChildAt(0) is ImageQuizLayerView)
    }

    // A loaded story plays for its time (7 s for an image), its header segment filling; the
    // host's pause and a finger held on the page hold it; then the next story plays, and after the
    // group's last one the player closes. (The product tag layers load at once and leave the page
    // its touches.)
    @Test
    fun aStoryEndsAfterItsTimeAsItsSegmentFillsAndAPauseHoldsIt() {
        val story = { id: String -> """{"id": "$id", "type": "image", "layers": [{"id": "t$id", "type": "product_tag", "product_id": "p1"}]}""" }
        val player = openGroup("Offers", """[{"id": "g1", "title": "Offers", "stories": [${story("s1")}, ${story("s2")}]}]""")
        val page = player.page()
        await { page.playbackState == PlaybackState.Started }
        val header = page.headerView()
        val segments = header.progressView.segments
        val clock = { ms: Long -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)) }
        val start = header.position
        clock(3000)
        assertEquals(2, segments.size)
        assertEquals(page.width, segments.sumOf { it.width })
        assertEquals((start + 3000) * 1000 / 7000.0, segments[0].progress.toDouble(), 2.0)
        player.pause()
        clock(7100)
        assertEquals("s1", page.currentStory?.id)
        player.resume()
        clock(7000 - start - 3000)
        assertEquals("s2", page.currentStory?.id)
        assertEquals(1000, segments[0].progress)
        assertTrue(segments[1].progress < 100)
        val t0 = SystemClock.uptimeMillis()
        val window = player.window!!.decorView
        window.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, 160f, 200f, 0))
        for (i in 1..5) window.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_MOVE, 160f, 200f, 0))
        clock(8000)
        assertEquals("s2", page.currentStory?.id)
        window.dispatchTouchEvent(MotionEvent.obtain(t0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 160f, 200f, 0))
        clock(7000)
        assertFalse(player.isShowing)
    }

    @Test
    fun tapsMoveBetweenStoriesAndSwipesDownCloseThePlayerPastTheLimit() {
        val player = openGroup("Members")
        val page = player.page()
        player.touch(250f, 200f)
        assertEquals("s4", page.currentStory?.id)
        player.touch(50f, 200f)
        assertEquals("s3", page.currentStory?.id)
        // On the first story of the first group a tap on the left stays there.
        player.touch(50f, 200f)
        assertEquals("s3", page.currentStory?.id)
        // A page pulled back leaves the pager behind it black; one pulled away clears it.
        player.touch(160f, 60f, 160f, 300f)
        assertEquals(0f, page.translationY)
        assertTrue(player.isShowing)
        assertEquals(Color.BLACK, (player.getStoryLayout().background as ColorDrawable).color)
        player.touch(160f, 60f, 160f, 460f)
        assertFalse(player.isShowing)
        assertEquals(0, (player.getStoryLayout().background as ColorDrawable).color)
    }

    // A drag along a rating's slider or a long video's seek bar is theirs, not the group
    // pager's: the rating reaches the host, the seek is tracked (Seeked).
    @Test
    fun aRatingSliderAndALongVideosSeekBarTakeTheirDragsFromThePager() {
        val player = openGroup("Rate", """[{"id": "g1", "title": "Rate", "stories": [{"id": "s1", "layers": [{"id": "r1",
            "type": "rating", "x": 10, "y": 35, "w": 80, "h": 20}]}]}, {"id": "g2", "title": "Next", "stories": [{"id": "s2"}]}]""")
        val drag = { bar: View ->
            await { bar.width > 0 }
            val at = IntArray(2).also(bar::getLocationInWindow)
            player.touch(at[0] + bar.width * 0.8f, at[1] + bar.height / 2f, at[0] + bar.width * 0.2f, at[1] + bar.height / 2f)
        }
        drag(player.getStoryLayout().all().filterIsInstance<RatingLayerView>().single().slider)
        assertTrue(sent.any { it.startsWith("peltedorUserInteracted") && "id=r1" in it })
        val page = player.page()
        page.currentStory = Story2("v1", StoryType.LongVideo)
        page.videoController().peltedorItem = page.currentStory
        drag(page.videoController().view!!.binding.d_2)
        assertTrue(sent.any { it.startsWith("peltedorEvent") && "Seeked" in it })
    }

    // An emoji tap in the player reaches the host as an interaction with the emoji layer.
    @Test
    fun anEmojiTapInThePlayerReachesTheHost() {
        val player = openGroup("Emoji", """[{"id": "g1", "title": "Emoji", "stories": [{"id": "s1", "layers": [{"id": "e1",
            "type": "emoji", "emojis": ["A", "B"], "x": 15, "y": 40, "w": 70, "h": 12}]}]}]""")
        player.getStoryLayout().all().filterIsInstance<EmojiLayerView>().single().all().first { it.hasOnClickListeners() }.performClick()
        await { sent.any { it.startsWith("peltedorUserInteracted") && "id=e1" in it } }
    }

    @Test
    fun longPressHoldsTheStoryAndALongVideosDoubleTapSeeksAndItsIconPauses() {
        val player = openGroup("Members")
        val page = player.page()
        page.playbackState = PlaybackState.Started
        val window = player.window!!.decorView
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160f, 200f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(PlaybackState.Paused, page.playbackState)
        window.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, 160f, 200f, 0))
        assertEquals(PlaybackState.Started, page.playbackState)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        page.currentStory = Story2("v1", StoryType.LongVideo).apply { currentTime = 30_000L }
        page.touchHandler.value.story = page.currentStory
        page.videoController().peltedorItem = page.currentStory
        // A second tap within 350 ms is a double tap: on the right half it seeks 10 s on.
        player.touch(250f, 200f, afterMs = 100)
        player.touch(250f, 200f)
        val indicator = page.seekOverlay.indicator!!
        assertEquals(false, indicator.isBackward)
        assertEquals(10, indicator.seekSeconds)
        val icon = page.videoController().view!!.binding.c
        icon.performClick()
        assertEquals(PlaybackState.Paused, page.playbackState)
        assertTrue(icon.isSelected)
        icon.performClick()
        assertEquals(PlaybackState.Started, page.playbackState)
    }
}
