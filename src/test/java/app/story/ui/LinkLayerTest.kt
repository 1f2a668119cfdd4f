package app.story.ui

import android.view.View
import app.animation.CommentLayerView
import app.animation.LinkLayerView
import app.story.view.StoryLayout
import com.synomex.toggmobile.FlutterSide
import com.synomex.toggmobile.MainActivity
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

/** J47: a story's link and comment layers in the player and the feed (their load, a link tap, the comment input). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LinkLayerTest {
    private val player = StoryPlayerTest()

    @After
    fun stop() {
        player.stop()
        FlutterEngineCache.getInstance().clear()
        com.bumptech.glide.Glide.tearDown()
    }

    private fun layers(type: String, layer: String) =
        """[{"id": "g1", "title": "One", "stories": [{"id": "s1", "layers": [{"id": "l1", "type": "$type", $layer}]}]}]"""

    @Test
    fun aLinkStoryPlaysOnceLoadedAndATapHandsTheLinkToTheFlutterSide() = with(player) {
        val page = openGroup("One", layers("link", """"action_url": "https://example.invalid/shop", "end_time": 1000""")).page()
        await { page.playbackState == PlaybackState.Started }
        val layerPage = page.recyclerView().findViewAt(0)!!
        val link = layerPage.getChildAt(0) as LinkLayerView
        link.performClick()
        assertTrue(sent.any { it.startsWith("peltedorActionClicked") && "actionUrl=https://example.invalid/shop" in it })
        assertTrue(sent.any { it.startsWith("peltedorEvent") && "event=ActionClicked" in it })
        // Past its end time the layer leaves the page (SwitchLambda 19).
        layerPage.cache.value.updateActiveItems(1500)
        assertEquals(null, link.parent)
        layerPage.layerViewRegistry!!.withItemMap { assertTrue((it as Map<*, *>).isEmpty()) }
    }

    @Test
    fun aCommentLayersBarOpensTheInputWhoseSendButtonSendsTheComment() = with(player) {
        val dialog = openGroup("One", layers("comment", """"text": "Your thoughts?", "comment_enabled": true"""))
        val page = dialog.page()
        await { page.playbackState == PlaybackState.Started }
        val comment = page.recyclerView().findViewAt(0)!!.getChildAt(0) as CommentLayerView
        comment.performClick()
        idle(400)
        assertEquals(page.recyclerView().findViewAt(0), comment.commentInput.parent)
        assertEquals(View.VISIBLE, comment.editorContainer.visibility)
        assertEquals(PlaybackState.Paused, page.playbackState)
        comment.inputField.setText(" Nice\nmug ")
        comment.actionButton().performClick()
        idle(300)
        assertTrue(sent.any { "event=CommentInputFocus," in it })
        assertTrue(sent.any { "event=CommentSent," in it })
        // A tap on the dim view closes the input; the story plays on.
        comment.dimView.performClick()
        idle(500)
        assertEquals(null, comment.commentInput.parent)
        assertEquals(PlaybackState.Started, page.playbackState)
    }

    // The vertical feed's pages (StoryLayouts) load both layers too; a link tap sets the story's
    // action, a tap on the comment bar opens its input.
    @Test
    fun theFeedsPagesLoadLinkAndCommentLayers() = with(player) {
        app.request.StoryApi.baseUrl = server.start()
        server.putGroups("feed", """[{"id": "g1", "title": "One", "stories": [{"id": "s1", "layers": [{"id": "l1", "type": "link",
            "action_url": "https://example.invalid/shop"}, {"id": "c1", "type": "comment", "text": "Your thoughts?"}]}]}]""")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val flutter = FlutterSide(FlutterEngineCache.getInstance().get("defaultEngine")!!)
        flutter.call("flutter/platform_views", "create", mapOf("id" to 4, "viewType" to "peltedor_flutter/zentabex_view", "params" to mapOf("peltedorId" to "feed")))
        flutter.call("peltedor_flutter/zentabex_view/4", "open", mapOf("groupId" to "g1"))
        val window = { ShadowDialog.getLatestDialog().window!!.decorView }
        val layout = { ShadowDialog.getLatestDialog()?.let { window().all().filterIsInstance<StoryLayout>().firstOrNull() } }
        await { idle(50); layout()?.state == app.story.view.PlayerState.Loaded }
        window().all().filterIsInstance<LinkLayerView>().single().performClick()
        assertEquals("https://example.invalid/shop", layout()!!.peltedorItem.productData().actionUrl)
        val comment = window().all().filterIsInstance<CommentLayerView>().single()
        comment.performClick()
        assertEquals(layout(), comment.commentInput.parent)
    }

    private fun idle(ms: Long) = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
}
