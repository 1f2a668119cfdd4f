/*
 * Exercises the story views that Flutter creates as platform views, against a local StoryServer
 * that serves groups and themes for the token "demo". Before each test, StoryApi is pointed at the
 * server, one accelerometer is registered, the engine cache is cleared and MainActivity is set up;
 * the engine is then wrapped in a FlutterSide. create makes a view through
 * "flutter/platform_views" and records the view's store. After each test, those stores are drained
 * before the server stops and the base URL is cleared. until steps the main looper 20 ms of clock
 * per turn, sent picks the messages the views sent by method name, and titles reads the non-empty
 * texts of a view tree.
 */
package com.synomex.toggmobile

import android.content.pm.ActivityInfo
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.daldelia.DaldeLiaItemView2
import app.kyc.await
import app.reels.DaldeLiaView2
import app.reels.ReelsGroupView
import app.peltedor.flutter.StoryPlayerPlatformView
import app.peltedor.flutter.ZentaBexBarPlatformView
import app.peltedor.flutter.ZentaBexPlatformView
import app.peltedor.ui2.PlayerPresenter
import app.dispatch2.StoryStore
import app.dispatch2.UpdateReason
import app.animation.QuizLayerView
import app.request.StoryApi
import com.fentavio.peltedor.zentabex.core.STRZentaBexView
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.JSONMethodCodec
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.asExecutor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSensor
import storyserver.StoryServer

/**
 * The story views as Flutter platform views. A view loads its groups on
 * the story store's worker and the network, so the main looper is run (frames too) until the
 * result is posted back.
 */
@RunWith(RobolectricTestRunner::class)
class StoryBridgeTest {
    private val server = StoryServer()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var flutter: FlutterSide
    /**
     * This is a getter rather than a stored value, so it reads whichever engine the cache holds,
     * which after start is the one built by this test's activity.
     */
    private val engine get() = FlutterEngineCache.getInstance().get("defaultEngine")!!
    /**
     * These are the stores of the views created in the test, kept so that stop can drain their
     * loads.
     */
    private val stores = mutableListOf<StoryStore>()

    @Before
    fun start() {
        // server.start returns the base URL the story requests go to.
        StoryApi.baseUrl = server.start()
        // g1 ("One") is the only group with a video_url, and each group has one story.
        server.putGroups("demo", """[{"id": "g1", "title": "One", "video_url": "https://example.invalid/g1.mp4", "stories": [{"id": "s1"}]},
            {"id": "g2", "title": "Two", "stories": [{"id": "s2"}]}]""")
        val sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        // One accelerometer is added so the sensors channel has a sensor to register a listener
        // on.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        FlutterEngineCache.getInstance().clear()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        flutter = FlutterSide(engine)
    }

    @After
    fun stop() {
        // Draining before the server stops lets every load started in this test finish here.
        stores.forEach { it.drainLoads() }
        server.stop()
        // Cleared so nothing afterwards aims at the stopped server.
        StoryApi.baseUrl = null
    }

    private fun create(id: Int, type: String): View {
        // Every view is created for the token "demo", and the call must answer success with the
        // view's id.
        assertEquals("success" to id, flutter.call("flutter/platform_views", "create", mapOf("id" to id, "viewType" to type, "params" to mapOf("peltedorId" to "demo"))))
        // A player view contributes its storyStore and a feed view its reelsDataManager; any other
        // view adds nothing.
        return engine.platformViewsController.getPlatformViewById(id).also { view ->
            ((view as? PlayerPresenter)?.storyStore ?: (view as? STRZentaBexView)?.reelsDataManager)?.let(stores::add)
        }
    }

    /** Runs the main looper until [done] holds (10 s at most), 20 ms of clock a turn. */
    private fun until(done: () -> Boolean) = await(Duration.ofMillis(20), done)

    /**
     * Each entry is a pair of channel and call, and only calls whose method matches are kept.
     */
    private fun sent(method: String) = flutter.received.filter { it.second.method == method }


    /**
     * Texts are taken in tree order, and empty ones are dropped.
     */
    private fun titles(view: View) = view.all().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }

    @Test
    fun playerViewLoadsItsGroupsReportsThemAndShowsThemInItsBar() {
        val view = create(1, StoryPlayerPlatformView.VIEW_TYPE)
        until { sent("peltedorLoaded").isNotEmpty() }
        val (channel, call) = sent("peltedorLoaded").single()
        // Each player view sends on "peltedor_flutter/story_player_view/" followed by its id.
        assertEquals("peltedor_flutter/story_player_view/1", channel)
        assertEquals(listOf("g1", "g2"), call.argument<List<Map<String, Any?>>>("storyGroups")!!.map { it["id"] })
        assertEquals("api", call.argument<String>("dataSource"))
        until { titles(view) == listOf("One", "Two") }
    }

    // After a reload the bar's groups are new objects; a cell whose group did not change keeps its old one.
    @Test
    fun aTappedBarCellOpensItsGroupInThePlayer() {
        val view = create(1, StoryPlayerPlatformView.VIEW_TYPE) as PlayerPresenter
        until { titles(view) == listOf("One", "Two") }
        // A reload makes the view report its groups a second time.
        view.storyStore.requestData(UpdateReason.PeltedorData)
        until { sent("peltedorLoaded").size == 2 }
        // Clicking the second cell (index 1) opens group g2, which shows as currentIndex 1.
        view.all().filterIsInstance<DaldeLiaItemView2>()[1].performClick()
        until { sent("peltedorStoryShown").isNotEmpty() }
        assertTrue(view.isStoryShown)
        assertEquals(1, view.currentIndex())
    }

    // An answer on a layer of the player goes to the host with the layer's component. It
    // leaves the group's stories as they were, and the next story, shown after the store's reload
    // that the answer asks for, is kept seen.
    @Test
    fun anAnswerOnAPlayerLayerGoesToTheHost() {
        // This test's data is a single group in which story s1 carries a quiz layer with options
        // "a" and "b", followed by story s2.
        server.putGroups("demo", """[{"id": "g1", "title": "One", "stories": [{"id": "s1", "layers": [{"id": "q1", "type": "quiz", "title": "?", "options": ["a", "b"]}]}, {"id": "s2"}]}]""")
        val view = create(1, StoryPlayerPlatformView.VIEW_TYPE) as PlayerPresenter
        until { titles(view) == listOf("One") }
        view.all().filterIsInstance<DaldeLiaItemView2>()[0].performClick()
        // The player shows in its own window, so the layer is searched for in that window's decor
        // view rather than in the platform view.
        until { view.player!!.window!!.decorView.all().any { it is QuizLayerView } }
        // Answers with the second option.
        view.player!!.window!!.decorView.all().filterIsInstance<QuizLayerView>().single().answerViews[1].performClick()
        until { sent("peltedorUserInteracted").isNotEmpty() }
        val call = sent("peltedorUserInteracted").single().second
        assertEquals("g1" to "s1", call.argument<Map<String, Any?>>("daldeLia")!!["id"] to call.argument<Map<String, Any?>>("story")!!["id"])
        // The component carries only the layer's id and type.
        assertEquals(mapOf("id" to "q1", "type" to "quiz"), call.argument<Map<String, Any?>>("storyComponent"))
        val page = view.player!!.groupStateAt(0)!!
        assertEquals(listOf("s1", "s2"), page.daldeLia!!.stories.map { it.id })
        // Finishes the reload the answer asked for before showing the next story.
        view.storyStore.drainLoads()
        page.showNextStory()
        create(2, StoryPlayerPlatformView.VIEW_TYPE)
        until { sent("peltedorLoaded").any { it.first.endsWith("/2") } }
        // View 2 loads the same token, so its first group's stories reflect the seen state the
        // player kept.
        val stories = sent("peltedorLoaded").last { it.first.endsWith("/2") }.second.argument<List<Map<String, Any?>>>("storyGroups")!!.single()["stories"] as List<*>
        assertEquals(listOf(true, true), stories.map { (it as Map<*, *>)["seen"] })
    }

    // The player view's creation arguments set up its init as the feed view's do: its
    // userData fills the data's templates.
    @Test
    fun playerViewUserDataFillsTheDataTemplates() {
        // The title holds the template "@{nick}", which userData's nick "Ann" fills in as "Hi
        // Ann".
        server.putGroups("demo", """[{"id": "g1", "title": "Hi @{nick}", "stories": [{"id": "s1"}]}]""")
        flutter.call("flutter/platform_views", "create", mapOf("id" to 1, "viewType" to StoryPlayerPlatformView.VIEW_TYPE,
            "params" to mapOf("peltedorId" to "demo", "userData" to mapOf("nick" to "Ann"))))
        // The view is made without create() because it needs extra params, so its store is
        // recorded by hand for draining.
        val view = engine.platformViewsController.getPlatformViewById(1) as PlayerPresenter
        stores.add(view.storyStore)
        until { titles(view) == listOf("Hi Ann") }
    }

    // The data's group style (theme) sizes the bar, whose size the view reports.
    @Test
    fun theDataGroupStyleSizesTheBarAndTheViewReportsItsSize() {
        server.putTheme("demo", """{"width": 400, "height": 120, "reference_width": 320, "reference_height": 470}""")
        val view = create(1, StoryPlayerPlatformView.VIEW_TYPE) as PlayerPresenter
        until { sent("peltedorSizeChanged").isNotEmpty() && titles(view) == listOf("One", "Two") }
        // The size report has exactly the keys width and height.
        assertEquals(setOf("width", "height"), (sent("peltedorSizeChanged").single().second.arguments as Map<*, *>).keys)
    }

    @Test
    fun coverVideoPlaysInTheFirstCellWithAVideoOnceTheBarIsShown() {
        val view = create(1, StoryPlayerPlatformView.VIEW_TYPE) as PlayerPresenter
        until { titles(view) == listOf("One", "Two") }
        val preview = view.activeDaldeLiaListView!!.listVideo()
        // Waits until the preview's current item is g1, the only group with a video.
        until { preview.currentItem?.id == "g1" }
        assertEquals("https://example.invalid/g1.mp4", preview.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun pausePlayAndHydrateProductsReachThePlayerView() {
        val view = create(1, StoryPlayerPlatformView.VIEW_TYPE) as PlayerPresenter
        // pause and play take effect within the call, so their results are asserted without
        // waiting.
        flutter.call("peltedor_flutter/story_player_view/1", "pause")
        assertTrue(view.isPaused)
        flutter.call("peltedor_flutter/story_player_view/1", "play")
        assertTrue(!view.isPaused)
        flutter.call("peltedor_flutter/story_player_view/1", "hydrateProducts", mapOf("products" to listOf(
            mapOf("productId" to "p1", "productGroupId" to "pg1", "title" to "Mug", "price" to 12.5, "currency" to "EUR"))))
        // The products are applied after the call returns, so the test waits for them.
        until { view.productManager.products.get().map { it.title } == listOf("Mug") }
    }

    @Test
    fun feedViewOpensAGroupFullScreenInPortraitPausesResumesAndCloses() {
        val view = create(2, ZentaBexPlatformView.VIEW_TYPE) as STRZentaBexView
        val activity = controller.get()
        // The feed data has to be loaded before "open" can find the group.
        until { view.reelsDataManager.peltedorData.value != null }
        flutter.call("peltedor_flutter/zentabex_view/2", "open", mapOf("groupId" to "g2"))
        until { view.reelsDialog?.isShowing == true }
        // The dialog holds every group, not just the opened one.
        assertEquals(listOf("g1", "g2"), view.reelsDialog!!.peltedorGroupItems.map { it.id })
        // Portrait is requested while the dialog is open, and after closing the orientation goes
        // back to UNSPECIFIED.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        // pauseStory hides the dialog and resumeStory shows it again.
        flutter.call("peltedor_flutter/zentabex_view/2", "pauseStory")
        until { view.reelsDialog?.isShowing == false }
        flutter.call("peltedor_flutter/zentabex_view/2", "resumeStory")
        until { view.reelsDialog?.isShowing == true }
        flutter.call("peltedor_flutter/zentabex_view/2", "closeStory")
        until { view.reelsDialog == null && !view.isPeltedorPlaying }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
    }

    @Test
    fun feedBarShowsReelsCoverTilesAndATappedOneOpensItsGroupInTheFeedPlayer() {
        val view = create(3, ZentaBexBarPlatformView.VIEW_TYPE) as STRZentaBexView
        // One cover tile for each of the two groups.
        until { view.all().filterIsInstance<DaldeLiaView2>().size == 2 }
        // Each tile shows its title followed by two counts, both "0".
        assertEquals(listOf("One", "0", "0", "Two", "0", "0"), titles(view))
        view.all().filterIsInstance<ReelsGroupView>()[1].performClick()
        until { view.reelsDialog?.isShowing == true }
        assertEquals(1, view.reelsDialog!!.getController().currentIndex)
    }

    @Test
    fun samplingPeriodCallReRegistersTheListeningSensorStream() {
        val events = mutableListOf<Any?>()
        engine.dartExecutor.flutterSideMessenger.setMessageHandler("dev.fluttercommunity.plus/sensors/accelerometer") { message, _ ->
            events += JSONMethodCodec.INSTANCE.decodeEnvelope(message)
        }
        // Listening on the accelerometer event channel registers a SensorManager listener.
        assertEquals("success" to null, flutter.call("dev.fluttercommunity.plus/sensors/accelerometer", "listen"))
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
        val listener = sensors.listeners.single()
        assertEquals("success" to null, flutter.call("dev.fluttercommunity.plus/sensors/method", "setAccelerationSamplingPeriod", 20000))
        // After the sampling period changes, the listener object taken before the call is still
        // registered.
        assertTrue(sensors.hasListener(listener))
    }

    // Seen state: a story the player showed is kept on the device, so the next view of the token
    // reports it (and its group, all of whose stories are seen) as seen.
    @Test
    fun storiesShownInThePlayerComeSeenToTheNextViewOfTheToken() {
        val view = create(1, StoryPlayerPlatformView.VIEW_TYPE) as PlayerPresenter
        until { titles(view) == listOf("One", "Two") }
        view.all().filterIsInstance<DaldeLiaItemView2>()[1].performClick()
        // Waits until the story shown in group 1 (g2) is marked seen.
        until { view.player?.groupStateAt(1)?.currentStory?.seen == true }
        create(2, StoryPlayerPlatformView.VIEW_TYPE)
        until { sent("peltedorLoaded").any { it.first.endsWith("/2") } }
        val groups = sent("peltedorLoaded").last { it.first.endsWith("/2") }.second.argument<List<Map<String, Any?>>>("storyGroups")!!
        // Each group has one story, so single() takes it: g1's story is unseen and g2's is seen.
        assertEquals(listOf(false, true), groups.map { it["seen"] })
        assertEquals(listOf(false, true), groups.map { (it["stories"] as List<*>).map { s -> (s as Map<*, *>)["seen"] }.single() })
    }

    // A disposed view closes the player it has open and sends nothing more on its channel.
    @Test
    fun disposedViewsCloseTheirOpenPlayersAndSendNothingMore() {
        val player = create(1, StoryPlayerPlatformView.VIEW_TYPE) as PlayerPresenter
        until { titles(player) == listOf("One", "Two") }
        player.all().filterIsInstance<DaldeLiaItemView2>()[0].performClick()
        until { player.isStoryShown }
        val feed = create(2, ZentaBexPlatformView.VIEW_TYPE) as STRZentaBexView
        until { feed.reelsDataManager.peltedorData.value != null }
        flutter.call("peltedor_flutter/zentabex_view/2", "open", mapOf("groupId" to "g2"))
        until { feed.reelsDialog?.isShowing == true }
        flutter.call("flutter/platform_views", "dispose", mapOf("id" to 1))
        flutter.call("flutter/platform_views", "dispose", mapOf("id" to 2))
        // The count is taken after both disposals, so only messages sent later would change it.
        val sentBefore = flutter.received.size
        until { !player.isStoryShown && feed.reelsDialog == null }
        // Eight seconds of clock give any delayed send its chance to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        assertEquals(sentBefore, flutter.received.size)
    }

    @Test
    fun callsForAGoneViewAndUnknownMethodsAreNotImplementedKnownOnesAnswered() {
        create(1, StoryPlayerPlatformView.VIEW_TYPE)
        // An unknown method on a live view answers notImplemented, while rejectCartChange answers
        // success with null.
        assertEquals("notImplemented" to null, flutter.call("peltedor_flutter/story_player_view/1", "noSuchMethod"))
        assertEquals("success" to null, flutter.call("peltedor_flutter/story_player_view/1", "rejectCartChange", mapOf("responseId" to "r1", "failMessage" to "No")))
        assertEquals("success" to null, flutter.call("flutter/platform_views", "dispose", mapOf("id" to 1)))
        // After disposal, calls on that view's channel answer notImplemented.
        assertEquals("notImplemented" to null, flutter.call("peltedor_flutter/story_player_view/1", "pause"))
        assertEquals("notImplemented" to null, flutter.call("dev.fluttercommunity.plus/sensors/method", "setBarometerSamplingPeriod", 20000))
    }
}

/** Lets the loads a view's store started (its worker, then its posts) land in this test, not the next one's application. */
fun StoryStore.drainLoads() {
    do {
        // Runs an empty task on the store's dispatcher and waits up to 10 s for it; get throws a
        // TimeoutException when that time runs out.
        CompletableFuture.runAsync({}, dispatcher.value.asExecutor()).get(10, TimeUnit.SECONDS)
        // This records whether the main looper had posts before idling. The loop repeats while it
        // did, since work posted to the main looper can queue more work on the dispatcher.
        val posted = !shadowOf(Looper.getMainLooper()).isIdle
        shadowOf(Looper.getMainLooper()).idle()
    } while (posted)
}
