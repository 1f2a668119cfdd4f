/*
 * Checks how a story page view counts down its layers. The test adds two layer views by hand and
 * sets remainingRenderCount and remainingLoadCount to 2 itself. It then invokes, one by one, the
 * actions the layers would fire, each with a flag of 0 or 1. onLoaded is expected only after the
 * third call, and onVideoReady only after the fourth call plus an idle of the main looper. The
 * same test then checks where each attached layer sits within the page's safe frame.
 */
package app.animation

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import app.dorralix.CartContext
import app.dorralix.ImageLayer
import app.kyc.await
import com.bumptech.glide.Glide
import java.time.Duration
import app.dorralix.Story2
import app.locale.LocaleManager
import com.fentavio.peltedor.StoryType
import com.fentavio.peltedor.config.STRConfig
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A story page attaches its layers once all have rendered, each in its box on the frame, and
// is Loaded once all have loaded, as the layers report through FlagSetterAction (video) and
// BooleanToggleAction (countdown).
@RunWith(RobolectricTestRunner::class)
class PlayerPageLoadTest {
    @Test
    fun layersAttachWhenAllRenderedAndThePageLoadsWhenAllLoaded() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = PeltedorView(activity, STRConfig(), LocaleManager(activity))
        activity.setContentView(page)
        val events = mutableListOf<String>()
        // The labels name the two callbacks by the order the test expects: onLoaded comes first
        // and onVideoReady comes second.
        page.onLoaded = { events += "rendered" }
        page.onVideoReady = { events += "loaded" }
        page.play(Story2("s1", StoryType.Video))
        val video = ActionHandler(activity)
        val countdown = BannerItemAction(activity)
        page.addLayerView(CartContext("video"), video)
        page.addLayerView(CartContext("countdown").apply { x = 10f; y = 20f; w = 50f; h = 10f }, countdown)
        // Both counters start at 2, one per layer added above. Neither callback may fire until its
        // counter's reports are all in.
        page.remainingRenderCount = AtomicInteger(2)
        page.remainingLoadCount = AtomicInteger(2)

        FlagSetterAction(page, video, 0)()
        BooleanToggleAction(page, countdown, 0)()
        assertEquals(emptyList<String>(), events)
        BooleanToggleAction(page, countdown, 1)()
        assertEquals(listOf("rendered"), events)
        // Between the two callbacks the page stays Buffering, so onLoaded alone does not mark the
        // page as loaded.
        assertEquals(LoadState.Buffering, page.loadState)
        FlagSetterAction(page, video, 1)()
        // The second callback and the Loaded state are only checked after the main looper has been
        // idled.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("rendered", "loaded"), events)
        assertEquals(LoadState.Loaded, page.loadState)
        assertTrue(video.parent === page && countdown.parent === page)
        // The video layer has no box of its own. Its safe frame width is expected to be the page
        // width capped at the page height divided by 1.7777778, within 1 px.
        assertEquals(page.width.toFloat().coerceAtMost(page.height / 1.7777778f), video.safeFrame!!.width, 1f)
        // A layer takes its box, in percent of the frame.
        val frame = countdown.safeFrame!!
        val box = countdown.layoutParams as FrameLayout.LayoutParams
        // Worked example: the box x=10, y=20, w=50, h=10 on a frame 1000 wide and 500 high gives
        // left 100, top 100, width 500 and height 50.
        assertEquals(listOf((frame.width * 0.1f).toInt(), (frame.height * 0.2f).toInt(), (frame.width * 0.5f).toInt(), (frame.height * 0.1f).toInt()),
            listOf(box.leftMargin, box.topMargin, box.width, box.height))
    }

    // An image layer loads its image as a bitmap, which sizes it, and then reports it has loaded.
    @Test
    fun imageLayerLoadsFromItsBitmap() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layer = ImageLayerView(activity, STRConfig(), Glide.with(activity))
        var loaded = false
        layer.onLayerLoad = { loaded = true }
        // An inline base64 PNG data URI, handed to the layer as its image URL.
        val png = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4o6QEAALOARFa6phZAAAAAElFTkSuQmCC"
        layer.setLayerItem(CartContext("i").apply { content = ImageLayer(png) })
        // Waits through the await helper, given 20 ms, for onLayerLoad to set the flag. layoutSize
        // is then expected to be set from the bitmap.
        await(Duration.ofMillis(20)) { loaded }
        assertTrue(layer.layoutSize != null)
    }
}
