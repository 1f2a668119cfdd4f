/*
 * Robolectric tests that drive a story's link and comment layers through the player dialog opened
 * by StoryPlayerTest's openGroup, and through the feed's StoryLayout opened by simulated Flutter
 * platform-view calls. They check the calls recorded in `sent`, the page's playback state and
 * where the comment input is attached. A second class builds each feed layer view directly and
 * runs it through StoryLambda with kinds 7 to 20, then checks the layout's pendingFalseCount. The
 * player fixture owns the server and the message log, so stop must run after each test.
 */
package app.story.ui

import android.view.View
import app.animation.ButtonHolder
import app.animation.ButtonLayerView
import app.animation.CommentLayerView
import app.animation.EmojiLayerView
import app.animation.ImageLayerView
import app.animation.ImageQuizLayerView
import app.animation.LinkLayerView
import app.animation.ProductCatalogLayerView
import app.animation.ProductTagLayerView
import app.animation.QuizLayerView
import app.animation.RatingLayerView
import app.animation.SwipeActionLayerView
import app.dispatch2.StoryLambda
import app.kyc.await
import app.locale.LocaleManager
import app.story.view.StoryItemViewHolder
import app.story.view.StoryLayout
import com.fentavio.peltedor.config.STRConfig
import com.synomex.toggmobile.FlutterSide
import com.synomex.toggmobile.MainActivity
import com.synomex.toggmobile.all
import io.flutter.embedding.engine.FlutterEngineCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** A story's link and comment layers in the player and the feed (their load, a link tap, the comment input). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LinkLayerTest {
    /**
     * The tests reach this fixture's openGroup, touch, page, server and `sent` through
     * `with(player)`, so they share its server and its record of calls.
     */
    private val player = StoryPlayerTest()

    @After
    fun stop() {
        // player.stop drains the store's loads and stops the server before the engine cache is
        // cleared. Clearing drops the "defaultEngine" that the feed test looks up, and Glide's
        // singleton is torn down.
        player.stop()
        FlutterEngineCache.getInstance().clear()
        com.bumptech.glide.Glide.tearDown()
    }

    /**
     * `layer` is spliced in raw after the type, so it must be comma-separated JSON pairs without
     * braces. For example, layers("link", "\"end_time\": 1000") gives one group with story s1 and
     * the layer {"id": "l1", "type": "link", "end_time": 1000}.
     */
    private fun layers(type: String, layer: String) =
        """[{"id": "g1", "title": "One", "stories": [{"id": "s1", "layers": [{"id": "l1", "type": "$type", $layer}]}]}]"""

    @Test
    fun aLinkStoryPlaysOnceLoadedAndATapHandsTheLinkToTheFlutterSide() = with(player) {
        val page = openGroup("One", layers("link", """"action_url": "https://example.invalid/shop", "end_time": 1000""")).page()
        await { page.playbackState == PlaybackState.Started }
        // findViewAt(0) is the first story's page, and its first child is the single layer view.
        val layerPage = page.recyclerView().findViewAt(0)!!
        val link = layerPage.getChildAt(0) as LinkLayerView
        link.performClick()
        // Each entry in `sent` is "method arguments", so startsWith matches the method name and
        // `in` matches text in the argument map's string form.
        assertTrue(sent.any { it.startsWith("peltedorActionClicked") && "actionUrl=https://example.invalid/shop" in it })
        assertTrue(sent.any { it.startsWith("peltedorEvent") && "event=ActionClicked" in it })
        // Past its end time the layer leaves the page (SwitchLambda 19).
        layerPage.cache.value.updateActiveItems(1500)
        assertEquals(null, link.parent)
        // The registry's item map also empties, so no entry for l1 outlives its view.
        layerPage.layerViewRegistry!!.withItemMap { assertTrue((it as Map<*, *>).isEmpty()) }
    }

    @Test
    fun aCommentLayersBarOpensTheInputWhoseSendButtonSendsTheComment() = with(player) {
        // An inline data URL, so the background image layer loads without a request to the server.
        val image = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4o6QEAALOARFa6phZAAAAAElFTkSuQmCC"
        // Story s2 exists only so that the final tap beside the bar has a next story to move to.
        val dialog = openGroup("One", """[{"id": "g1", "title": "One", "stories": [{"id": "s1", "layers": [{"id": "bg", "type": "image",
            "image_url": "$image"}, {"id": "l1", "type": "comment", "text": "Your thoughts?", "comment_enabled": true}]}, {"id": "s2"}]}]""")
        val page = dialog.page()
        await { page.playbackState == PlaybackState.Started }
        val comment = page.recyclerView().findViewAt(0)!!.all().filterIsInstance<CommentLayerView>().single()
        comment.performClick()
        // Runs main-looper work for 400 ms so the input is attached before the asserts.
        idle(400)
        assertEquals(page.recyclerView().findViewAt(0), comment.commentInput.parent)
        assertEquals(View.VISIBLE, comment.editorContainer.visibility)
        // While the input is open, the page's playback stays paused.
        assertEquals(PlaybackState.Paused, page.playbackState)
        comment.inputField.setText(" Nice\nmug ")
        // The open input lies over the story's layers: a tap on its field (over the bar) is the field's.
        dialog.touch(100f, 460f)
        // Exactly one focus event has been sent at this point, from the touch on the field.
        assertEquals(1, sent.count { "event=CommentInputFocus," in it })
        comment.actionButton().performClick()
        idle(300)
        assertTrue(sent.any { "event=CommentInputFocus," in it })
        assertTrue(sent.any { "event=CommentSent," in it })
        // A tap above the input (its dim view, over the story's layers) closes it; the story plays
        // on, and a tap beside the comment's bar moves on to the next story.
        dialog.touch(160f, 100f)
        // Closing the input detaches it from the page and restarts playback.
        assertEquals(null, comment.commentInput.parent)
        assertEquals(PlaybackState.Started, page.playbackState)
        // x = 250 is on the right side of the page, which moves forward a story, as in
        // StoryPlayerTest's tap tests.
        dialog.touch(250f, 200f)
        assertEquals("s2", page.currentStory?.id)
    }

    // The vertical feed's pages (StoryLayouts) load both layers too; a link tap sets the story's
    // action, a tap on the comment bar opens its input.
    @Test
    fun theFeedsPagesLoadLinkAndCommentLayers() = with(player) {
        // The feed path skips openGroup, so it starts the server itself and serves groups under
        // the token "feed".
        app.request.StoryApi.baseUrl = server.start()
        server.putGroups("feed", """[{"id": "g1", "title": "One", "stories": [{"id": "s1", "layers": [{"id": "l1", "type": "link",
            "action_url": "https://example.invalid/shop"}, {"id": "c1", "type": "comment", "text": "Your thoughts?"}]}]}]""")
        // The activity's setup must register "defaultEngine" in the cache; otherwise the `!!` on
        // the next line throws.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val flutter = FlutterSide(FlutterEngineCache.getInstance().get("defaultEngine")!!)
        // Acts as the Flutter side creating platform view 4 for token "feed", then calling "open"
        // for group g1 on that view's own channel.
        flutter.call("flutter/platform_views", "create", mapOf("id" to 4, "viewType" to "peltedor_flutter/zentabex_view", "params" to mapOf("peltedorId" to "feed")))
        flutter.call("peltedor_flutter/zentabex_view/4", "open", mapOf("groupId" to "g1"))
        val window = { ShadowDialog.getLatestDialog().window!!.decorView }
        // Both lambdas re-read the latest dialog on every call, because it appears only after
        // loading. `layout` returns null until a dialog exists.
        val layout = { ShadowDialog.getLatestDialog()?.let { window().all().filterIsInstance<StoryLayout>().firstOrNull() } }
        // Each poll advances the looper 50 ms, so loading can progress until the layout reports
        // Loaded.
        await { idle(50); layout()?.state == app.story.view.PlayerState.Loaded }
        window().all().filterIsInstance<LinkLayerView>().single().performClick()
        // In the feed, a link tap is checked through the action URL stored on the layout's item.
        assertEquals("https://example.invalid/shop", layout()!!.peltedorItem.productData().actionUrl)
        val comment = window().all().filterIsInstance<CommentLayerView>().single()
        comment.performClick()
        // Here the input attaches to the StoryLayout itself, not to a player page.
        assertEquals(layout(), comment.commentInput.parent)
    }

    /**
     * Advances Robolectric's main-looper clock by ms, running every task that falls due.
     */
    private fun idle(ms: Long) = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
}

/** The feed loader's layer views and the StoryLambda kinds (7-20) their load reports go through. */
@RunWith(RobolectricTestRunner::class)
class FeedLayerKindsTest {
    // Each layer view the feed's loader makes reports its load through its StoryLambda kind (7-20).
    @Test
    fun everyFeedLayerReportsThroughItsStoryLambdaKind() {
        val context = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val layout = StoryLayout(context, STRConfig(), LocaleManager(context))
        val story = app.dorralix.Story2("s1")
        val views = mapOf(7 to SwipeActionLayerView(context, layout.config, layout.assetLoader), 8 to QuizLayerView(context, layout.config, layout.assetLoader),
            9 to RatingLayerView(context, layout.config, layout.assetLoader), 10 to ButtonHolder(context, layout.config, layout.assetLoader), 11 to LinkLayerView(context),
            12 to ImageLayerView(context, layout.config, layout.assetLoader), 13 to EmojiLayerView(context, layout.config), 14 to CommentLayerView(context, story, app.dorralix.DaldeLia2("g1")),
            15 to StoryItemViewHolder(context, layout.config), 16 to app.productcard.ProductCardLayerView(context, layout.config), 17 to ImageQuizLayerView(context, layout.config),
            18 to ProductCatalogLayerView(context, story, "g1", layout.config, layout.assetLoader), 19 to ProductTagLayerView(context, layout.config), 20 to ButtonLayerView(context, layout.config))
        // Invokes every kind once with its view. Fourteen entries, 7 through 20, so the assert
        // expects -14.
        views.forEach { (kind, view) -> StoryLambda(kind, layout, view)() }
        assertEquals(-views.size, layout.pendingFalseCount.get())
    }
}
