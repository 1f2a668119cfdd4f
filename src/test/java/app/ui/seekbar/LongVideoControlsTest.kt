/*
 * Checks the seek controls that VideoPlayerController adds for long-video stories, and the
 * drawables that split the seek track into segments. A long-video story makes the controller's
 * container visible with a seek bar whose drags reach the controller's three seek callbacks. An
 * image story empties and hides the container. The drawables draw one line per part, leaving a gap
 * at each boundary. ImageQuizMetadataTracker turns timed layers into those parts and adds layers
 * as playback reaches them.
 */
package app.ui.seekbar

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import app.animation.ImageQuizMetadataTracker
import app.dorralix.CartContext
import app.dorralix.Story2
import app.dorralix.StoryPage
import app.locale.LocaleManager
import com.fentavio.peltedor.StoryType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A long-video story gets seek controls whose drags reach the controller; segment bounds. */
@RunWith(RobolectricTestRunner::class)
class LongVideoControlsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun longVideoSeekReachesControllerCallbacks() {
        val calls = mutableListOf<String>()
        // Each callback records its call in order, so the assertion checks both the sequence and
        // the seek position.
        val controller = VideoPlayerController(FrameLayout(context), LocaleManager(context)).apply {
            onUserSeekStarted = { calls += "started" }
            onUserSeek = { calls += "seek $it" }
            onUserSeekEnded = { calls += "ended" }
        }
        // Setting a long-video story is what builds the controls; its duration of 60000 ms scales
        // the seek bar's progress.
        controller.peltedorItem = Story2("v1", StoryType.LongVideo).apply { duration = 60000L }
        assertEquals(View.VISIBLE, controller.container.visibility)
        val seekBar = controller.container.findViewById<SeekBar>(R.id.st_long_video_seek_bar)
        val listener = shadowOf(seekBar).onSeekBarChangeListener
        listener.onStartTrackingTouch(seekBar)
        // isSeeking stays true from the touch start until onStopTrackingTouch.
        assertEquals(true, controller.view!!.isSeeking)
        seekBar.progress = 25
        listener.onStopTrackingTouch(seekBar)
        // Progress 25 maps to 25 / 100 × 60000 = 15000 ms, which is reported once, when the drag
        // stops.
        assertEquals(listOf("started", "seek 15000", "ended"), calls)
        assertEquals(false, controller.view!!.isSeeking)

        // Switching to an image story must remove the seek controls and hide the container.
        controller.peltedorItem = Story2("i1", StoryType.Image)
        assertEquals(View.GONE, controller.container.visibility)
        assertEquals(0, controller.container.childCount)
    }

    @Test
    fun segmentsEndAtTheirFractionsLessTheGap() {
        val controller = VideoPlayerController(FrameLayout(context), LocaleManager(context))
        controller.peltedorItem = Story2("v1", StoryType.LongVideo)
        // Segment ends are pulled back by this margin, and segment starts pushed forward by it, on
        // each side of an inner boundary.
        val gap = context.resources.getDimension(R.dimen.feed_story_progress_line_margin)
        val lines = mutableListOf<Pair<Float, Float>>()
        // The canvas only records each line's horizontal span, so the test checks geometry without
        // drawing anything.
        val canvas = object : Canvas() {
            override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {
                lines += startX to stopX
            }
        }
        // Each pair's float is the fraction of the width where that segment ends.
        val parts = listOf(0 to 0.3f, 1 to 1.0f)
        TwoColorSegmentDrawable(controller.view!!, parts).apply { setBounds(0, 0, 1000, 10) }.draw(canvas)
        // With a width of 1000: the first segment runs from 0 to 300 − gap, and the second from
        // 300 + gap to 1000 − gap.
        assertEquals(listOf(0f to 300f - gap, 300f + gap to 1000f - gap), lines)
        lines.clear()
        // At half progress only the first segment is whole; the tail runs to the exact point.
        ProgressSegmentDrawable(controller.view!!, parts).apply { setBounds(0, 0, 1000, 10); level = 5000 }.draw(canvas)
        // Level 5000 of the drawable maximum of 10000 is half, so the tail stops at exactly 500
        // with no gap taken off.
        assertEquals(listOf(0f to 300f - gap, 300f + gap to 500f), lines)
    }

    @Test
    fun timedLayersGiveSeekBarSegmentsAndEnterWhilePlaying() {
        // A layer shown from 5000 ms to 10000 ms; the untimed "text" layer has no bounds.
        val layer = CartContext("poll", startTime = 5000L, endTime = 10000L)
        val tracker = ImageQuizMetadataTracker(context)
        val added = mutableListOf<String>()
        var parts: List<Pair<Int, Float>>? = null
        tracker.onMetadataUpdated = { new, _ -> new.forEach { added += it.id } }
        tracker.onMetadataPartsReady = { parts = it }
        // The null page entry is included, so the tracker must skip it.
        tracker.setMetadata(Story2("v1", StoryType.LongVideo).apply { pages = StoryPage(listOf(CartContext("text"), layer, null)) })
        // Only the untimed layer is added on setMetadata; the timed poll waits for playback.
        assertEquals(listOf("text"), added)
        // At 6000 ms of 20000 ms the poll's start boundary is at 5000 / 20000 = 0.25, and since
        // 6000 falls within 5000–10000 the poll is added now.
        tracker.buildPartSegments(6000L, 20000L)
        assertEquals(listOf(0 to 0.25f, 1 to 0.51f, 0 to 1.0f), parts)
        assertEquals(listOf("text", "poll"), added)
    }
}
