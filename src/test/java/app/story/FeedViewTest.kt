package app.story

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.animation.ProductTagLayerView
import app.animation.StoryPlayerLayout
import app.kyc.await
import app.ui.ProductItemView
import app.zentabex.FeedState
import app.zentabex.ZentaBexGroupView
import app.zentabex.ZentaBexView
import com.synomex.toggmobile.FlutterSide
import com.synomex.toggmobile.MainActivity
import com.synomex.toggmobile.all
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import storyserver.StoryServer

/** The vertical feed opened through the feed platform view's channel. */
@RunWith(RobolectricTestRunner::class)
class FeedViewTest {
    private val server = StoryServer()
    private val channel = "peltedor_flutter/zentabex_view/4"
    private val png = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4o6QEAALOARFa6phZAAAAAElFTkSuQmCC"
    private lateinit var window: View
    private lateinit var flutter: FlutterSide

    @After
    fun stop() {
        server.stop()
        FlutterEngineCache.getInstance().clear()
        com.bumptech.glide.Glide.tearDown()
    }

    /** What the app sent the Flutter side on the feed view's channel: each call's method and its event, if any. */
    private fun sent() = flutter.received.filter { it.first == channel }.map { (_, call) ->
        call.method + ((call.arguments as? Map<*, *>)?.get("event")?.let { " $it" } ?: "")
    }

    private fun clock(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))


    private fun page() = window.all().filterIsInstance<ZentaBexGroupView>().first().let { it.daldeLiaView(it.currentIndex)!! }

    private fun view(name: String) = window.all().first { it.id == window.resources.getIdentifier(name, "id", window.context.packageName) }

    /** A finger on the view (the window: a tap) at x y, drawn to toX (toY). */
    private fun touch(x: Float, y: Float, toX: Float = x, on: View = window, toY: Float = y) {
        val t = android.os.SystemClock.uptimeMillis()
        on.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..5) on.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 5, y + (toY - y) * i / 5, 0))
        on.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, toY, 0))
        clock(500)
    }

    /** Two groups of image quiz stories (data URIs), or [groups]; the feed view made by the plugin opens [group] once loaded ([loaded] runs then). */
    private fun open(groups: String? = null, group: String = "g1", loaded: () -> Unit = {}): ZentaBexView {
        app.request.StoryApi.baseUrl = server.start()
        val layers = """[{"id": "q", "type": "image_quiz", "q_o_images": ["$png"], "q_o_texts": ["Red"]}]"""
        server.putGroups("feed", groups ?: """[{"id": "g1", "title": "One", "stories": [{"id": "s1", "layers": $layers}, {"id": "s2", "layers": $layers}]},
            {"id": "g2", "title": "Two", "order": 1, "stories": [{"id": "s3", "layers": $layers}]}]""")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        flutter = FlutterSide(FlutterEngineCache.getInstance().get("defaultEngine")!!)
        flutter.call("flutter/platform_views", "create", mapOf("id" to 4, "viewType" to "peltedor_flutter/zentabex_view",
            "params" to mapOf("peltedorId" to "feed")))
        await { "zentaBexLoaded" in sent() }
        loaded()
        // Frames move the clock only by clock() until the page's layer has loaded (real time), so
        // the 150 ms hold after the feed shows always comes after it.
        val shown = android.os.SystemClock.uptimeMillis()
        ShadowChoreographer.setPaused(true)
        flutter.call(channel, "open", mapOf("groupId" to group))
        await { if (android.os.SystemClock.uptimeMillis() < shown + 100) clock(16); "zentaBexEvent Viewed" in sent() }
        ShadowChoreographer.setPaused(false)
        clock(300)
        window = ShadowDialog.getLatestDialog().window!!.decorView
        return page()
    }

    // 150 ms after the feed shows its first page is held (its layer loaded sooner); a
    // swipe to the next group plays that group, and when its last story's time runs out, after the
    // last group, the feed is dismissed.
    @Test
    fun swipedGroupPlaysToTheEndOfTheFeed() {
        val page = open()
        assertEquals(FeedState.Paused to "s1", page.state to page.peltedorItem?.id)
        await { window.all().none { it is app.reels.ReelsLoadingView } }
        assertEquals("1/2", (view("reels_indicator_text") as TextView).text.toString())
        touch(300f, 200f, 20f)
        await { page().state to page().peltedorItem?.id == FeedState.Started to "s3" }
        clock(7100)
        await { !ShadowDialog.getLatestDialog().isShowing }
    }

    // The like button fills the heart and keeps the like under the group's id; the header's
    // close button dismisses the feed (its shown story kept seen).
    // A group further on than the next is scrolled to; the page it is shown on (a page taken
    // back from the first group in the same pass) keeps that group's stories.
    @Test
    fun aGroupFurtherOnOpensWithItsStories() {
        val layers = """[{"id": "q", "type": "image_quiz", "q_o_images": ["$png"], "q_o_texts": ["Red"]}]"""
        val page = open("""[{"id": "g1", "stories": [{"id": "s1", "layers": $layers}]}, {"id": "g2", "stories": [{"id": "s2", "layers": $layers}]},
            {"id": "g3", "stories": [{"id": "s3", "layers": $layers}]}]""", group = "g3")
        clock(1000)
        assertEquals(listOf("s3"), page.player.stories.map { it.id })
    }

    @Test
    fun likeIsKeptAndCloseDismisses() {
        open()
        view("rls_main_like_container").performClick()
        clock(500)
        assertEquals(1f, view("rls_main_like_icon_filled").alpha)
        assertTrue(window.context.getSharedPreferences("vertical-feed-liked-state", 0).getBoolean("g1", false))
        view("reels_close_button").performClick()
        await { !ShadowDialog.getLatestDialog().isShowing }
        // The story the feed showed is seen once it closes, and kept so on the device.
        assertEquals(mapOf("g1_s1" to true), window.context.getSharedPreferences("stryly-seen-state", 0).all)
    }

    // Taps through the page's touch handler hold the story and let it go on in turn (the quiz
    // layer covers the page, so taps on the window answer the quiz); a drag along the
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
        // A finger drawn along the bar through the window: the bar, not the group pager, takes it.
        val y = IntArray(2).also(page.storyViewer.progressController.progressBar::getLocationInWindow)[1] + 16f
        touch(300f, y, 160f)
        assertEquals(0L to true, page.storyViewer.progressController.run { elapsed to isRunning })
        touch(20f, y, 330f)
        await { page.peltedorItem?.id == "s2" }
    }

    // A swipe up pages the story pager to the next story, which plays (Viewed) and whose time
    // runs out: the next group plays.
    @Test
    fun swipeUpPlaysTheNextStory() {
        val page = open()
        touch(160f, 400f, toY = 100f)
        await { page.peltedorItem?.id == "s2" && sent().count { it == "zentaBexEvent Viewed" } == 2 }
        clock(7100)
        await { page().peltedorItem?.id == "s3" }
    }

    // The sidebar's like count shows the group's count once the page binds the group for its
    // next story.
    @Test
    fun likeCountLabelShowsTheGroupsCount() {
        val page = open()
        page.daldeLia!!.likeCount = 12
        touch(160f, 400f, toY = 100f)
        await { page.peltedorItem?.id == "s2" }
        val label = page.findViewById<TextView>(window.resources.getIdentifier("rls_main_like_count", "id", window.context.packageName))
        assertEquals(View.VISIBLE to "12", label.visibility to label.text.toString())
    }

    // The feed view's own listener on the bridge: what the feed tells its host (loaded, shown, the
    // page's events such as a like, an answer or a seek, dismissed) goes to the Flutter side on the view's channel.
    @Test
    fun feedEventsGoToTheFlutterSide() {
        val page = open()
        view("rls_main_like_container").performClick()
        // An answer on a layer is told as its event and to the host as the user's interaction.
        window.all().filterIsInstance<StoryPlayerLayout>().first().performClick()
        touch(20f, 16f, 160f, page.storyViewer.progressController.progressBar)
        flutter.call(channel, "closeStory")
        await { "zentaBexDismissed" in sent() }
        val told = listOf("zentaBexLoaded", "zentaBexShown", "zentaBexEvent Viewed", "zentaBexEvent Liked", "zentaBexEvent ImageQuizAnswered",
            "zentaBexUserInteracted", "zentaBexEvent Seeked", "zentaBexDismissed")
        assertEquals(told, sent().filter { it in told }.distinct())
        val loaded = flutter.received.first { it.second.method == "zentaBexLoaded" }.second.arguments as Map<*, *>
        assertEquals(listOf("g1", "g2"), (loaded["groups"] as List<*>).map { (it as Map<*, *>)["id"] })
    }

    // A story's share type shows the share button, whose sheet shares the story's link
    // (LinkShared); a group's sponsor shows the sponsor badge, which opens the sponsor's card.
    @Test
    fun shareButtonAndSponsorBadgeFollowTheData() {
        val quiz = """[{"id": "q", "type": "image_quiz", "q_o_images": ["$png"], "q_o_texts": ["Red"]}]"""
        open("""[{"id": "g1", "title": "One", "sponsor_info": {"title": "Acme"}, "stories": [{"id": "s1", "share_type": "link", "layers": $quiz}]}]""")
        view("reels_sponsored_layout").performClick()
        assertEquals(listOf("Acme"), ShadowDialog.getLatestDialog().window!!.decorView.all().filterIsInstance<TextView>().map { it.text.toString() })
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals(View.VISIBLE, view("rls_main_share_container").visibility)
        view("rls_main_share_container").performClick()
        ShadowDialog.getLatestDialog().window!!.decorView.all().filterIsInstance<TextView>().first { it.text.toString() == "Link" }.performClick()
        await { "zentaBexEvent LinkShared" in sent() }
    }

    // The product sheet's wishlist button asks the host (zentaBexOnWishlistUpdated); its
    // approval fills the icon (and is told as StoryWishlistAdded), its refusal puts the icon back.
    @Test
    fun sheetWishlistChangesWaitForTheHostsAnswer() {
        val item = openMugSheet()
        val ask = { event: String ->
            item.secondaryButton.performClick()
            await { "zentaBexOnWishlistUpdated $event" in sent() }
            flutter.received.last { it.second.method == "zentaBexOnWishlistUpdated" }.second.arguments as Map<*, *>
        }
        val add = ask("StoryWishlistAdded")
        assertEquals("p1", (add["item"] as Map<*, *>)["productId"])
        flutter.call(channel, "approveWishlistChange", mapOf("responseId" to add["responseId"], "item" to mug + ("wishlist" to true)))
        await { item.secondaryIcon.isSelected && "zentaBexEvent StoryWishlistAdded" in sent() }
        val remove = ask("StoryWishlistRemoved")
        assertFalse(item.secondaryIcon.isSelected)
        flutter.call(channel, "rejectWishlistChange", mapOf("responseId" to remove["responseId"], "failMessage" to "Not now"))
        await { item.secondaryIcon.isSelected }
        assertEquals("Not now", ShadowToast.getTextOfLatestToast().toString())
    }

    // A product the host's wishlist marks shows selected in its sheet; its button removes it.
    @Test
    fun aProductTheHostWishlistedShowsSelectedAndItsButtonRemovesIt() {
        val item = openMugSheet { flutter.call(channel, "hydrateWishlist", mapOf("products" to listOf(mug + ("wishlist" to true)))) }
        assertTrue(item.secondaryIcon.isSelected)
        item.secondaryButton.performClick()
        await { "zentaBexOnWishlistUpdated StoryWishlistRemoved" in sent() }
    }

    private val mug = mapOf("productId" to "p1", "productGroupId" to "pg1", "title" to "Mug", "price" to 12.5, "currency" to "EUR")

    // A story with a product tag of the Mug (hydrated, then [hydrate]); the tag's sheet opened: its item.
    private fun openMugSheet(hydrate: () -> Unit = {}): ProductItemView {
        open("""[{"id": "g1", "title": "Shop", "stories": [{"id": "s1", "product_ids": ["p1"], "layers": [{"id": "l2", "type": "product_tag", "product_id": "p1",
            "action": {"cta_type": "sheet", "products": [{"product_group_id": "pg1", "product_id": "p1"}], "is_wishlist_icon_visible": true}}]}]}]""") {
            flutter.call(channel, "hydrateProducts", mapOf("products" to listOf(mug)))
            hydrate()
        }
        window.all().filterIsInstance<ProductTagLayerView>().single().trigger.performClick()
        await { window.all().any { it is ProductItemView } }
        return window.all().filterIsInstance<ProductItemView>().single()
    }
}
