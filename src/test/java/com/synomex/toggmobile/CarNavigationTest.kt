/*
 * Robolectric tests drive the car session of HereMobileNavigationService from start to finish.
 * Setup resets the static engine state, starts the service, resumes a session and installs a
 * Flutter-side handler on the shared channel. That handler records each call from the app into
 * sent and answers it from replies. Tests push data to the app with flutter.call, read the
 * templates the screens build, and check what went back to Flutter (calls) and to the host
 * (TestNavigationManager counts and trips). A reply must be put into replies before the action
 * that makes the call, because the handler reads the map when the call arrives.
 */
package com.synomex.toggmobile

import android.content.Intent
import android.os.Looper
import androidx.car.app.OnDoneCallback
import androidx.car.app.ScreenManager
import androidx.car.app.model.CarText
import androidx.car.app.model.Distance
import androidx.car.app.model.ItemList
import androidx.car.app.model.Row
import androidx.car.app.model.SearchTemplate
import androidx.car.app.navigation.model.Maneuver
import androidx.car.app.navigation.model.MapTemplate
import androidx.car.app.navigation.model.MessageInfo
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.car.app.navigation.model.RoutePreviewNavigationTemplate
import androidx.car.app.navigation.model.RoutingInfo
import androidx.car.app.testing.SessionController
import androidx.car.app.testing.TestAppManager
import androidx.car.app.testing.TestCarContext
import androidx.car.app.testing.navigation.TestNavigationManager
import androidx.lifecycle.Lifecycle
import app.auto.FavoritesScreen
import app.auto.HereSdkInitializer
import app.auto.NavigationActionClickListener
import app.auto.NavigationScreen
import app.auto.ResetLocationAction
import app.auto.RoutePreviewScreen
import app.auto.SearchScreen
import com.here.sdk.core.engine.SDKNativeEngine
import com.synomex.toggmobile.auto.HereMobileNavigationService
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CarNavigationTest {
    /**
     * One channel name serves both directions: app-to-Flutter calls are caught by the handler
     * below, and Flutter-to-app calls go through flutter.call.
     */
    private val channel = HereMobileNavigationService.CHANNEL
    private lateinit var carContext: TestCarContext
    private lateinit var session: SessionController
    private lateinit var flutter: FlutterSide
    /**
     * Each call the app sends to Flutter, kept in arrival order across the whole test.
     */
    private val sent = mutableListOf<MethodCall>()
    /**
     * Answers keyed by method name; a method with no entry is answered with null.
     */
    private val replies = mutableMapOf<String, Any?>()
    /**
     * Guidance as Flutter sends it. Traced through the tests: 2500 m shows as 2.5 km, 650.5 m
     * stays in metres, "leftTurn" becomes TYPE_TURN_NORMAL_LEFT, and target "Home" names the
     * trip's destination.
     */
    private val guidance = hashMapOf<String, Any?>(
        "target" to "Home", "remainingDurationInSeconds" to 1200, "remainingDistanceInMeters" to 2500,
        "distanceUntilNextManeuver" to 650.5, "currentManeuverStreet" to "Main St",
        "currentManeuverAction" to "leftTurn", "nextManeuverStreet" to "Oak Ave",
        "nextManeuverAction" to "rightTurn", "finished" to false, "running" to true,
    )

    @Before
    fun startCarSession() {
        // Static state outlives a single test in the same process. Clearing the cache, zeroing the
        // count and unsetting the shared engine lets each session create its engine afresh, so
        // ending the session can bring the shared instance back to null.
        FlutterEngineCache.getInstance().clear()
        HereSdkInitializer.referenceCount = 0
        SDKNativeEngine.setSharedInstance(null)
        val service = Robolectric.setupService(HereMobileNavigationService::class.java)
        carContext = TestCarContext.createCarContext(RuntimeEnvironment.getApplication())
        // Moving to RESUMED runs the session's creation, which builds the first screen and fills
        // the engine cache read below.
        session = SessionController(service.onCreateSession(), carContext, Intent()).moveToState(Lifecycle.State.RESUMED)
        // The controller moves the session alone; the screens follow the car context's lifecycle.
        carContext.lifecycleOwner.registry.currentState = Lifecycle.State.RESUMED
        // The `!!` makes setup fail at once if starting the session put no engine under
        // "defaultEngine".
        val engine = FlutterEngineCache.getInstance().get("defaultEngine")!!
        flutter = FlutterSide(engine)
        // The Flutter side answers the app's calls from replies and records them.
        MethodChannel(engine.dartExecutor.flutterSideMessenger, channel).setMethodCallHandler { call, result ->
            sent += call
            result.success(replies[call.method])
        }
    }

    // Screens left running would take the arrival screen's delayed redraw into later tests.
    @After
    fun endCarScreens() {
        carContext.lifecycleOwner.registry.currentState = Lifecycle.State.DESTROYED
    }

    /**
     * Reads the screen currently on top of the screen stack; pushes and pops done by clicks show
     * up here.
     */
    private fun top() = carContext.getCarService(ScreenManager::class.java).top
    private fun nav() = carContext.getCarService(TestNavigationManager::class.java)
    /**
     * Throws ClassCastException when another screen, such as search or preview, is on top.
     */
    private fun navScreen() = top() as NavigationScreen
    /**
     * Returns the arguments of each matching call in order; for example, [null, ""] means two
     * stopRouting calls, the first with no argument.
     */
    private fun calls(method: String) = sent.filter { it.method == method }.map { it.arguments }
    /**
     * Runs the tasks queued on the main looper, which is why the tests call it after clicks and
     * before checking their effects.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private val done = object : OnDoneCallback {}
    /**
     * Casts every item to Row, so a list holding any other item type fails here.
     */
    private fun titles(list: ItemList) = list.items.map { (it as Row).title.s() }
    /**
     * The `!!` turns a missing text into a failure instead of a null comparison.
     */
    private fun CarText?.s() = this!!.toCharSequence().toString()

    @Test
    fun navigationDataBecomesTheNavigationTemplateAndTheTrip() {
        assertNotNull(SDKNativeEngine.getSharedInstance())
        flutter.call(channel, "updateNavigationData", guidance)
        val template = navScreen().onGetTemplate() as NavigationTemplate
        val routing = template.navigationInfo as RoutingInfo
        assertEquals(Maneuver.TYPE_TURN_NORMAL_LEFT, routing.currentStep!!.maneuver!!.type)
        assertEquals("Main St", routing.currentStep!!.cue.s())
        assertEquals(Distance.create(650.5, Distance.UNIT_METERS), routing.currentDistance)
        assertEquals(Maneuver.TYPE_TURN_NORMAL_RIGHT, routing.nextStep!!.maneuver!!.type)
        val estimate = template.destinationTravelEstimate!!
        assertEquals(Distance.create(2.5, Distance.UNIT_KILOMETERS), estimate.remainingDistance)
        assertEquals(1200L, estimate.remainingTimeSeconds)
        assertEquals("End", template.actionStrip!!.actions.first().title.s())
        // The first guidance update starts navigation exactly once and sends one trip to the host.
        assertEquals(1, nav().navigationStartedCount)
        assertEquals("Home", nav().tripsSent.single().destinations.single().name.s())
        // Ending the session releases the HERE engine.
        session.moveToState(Lifecycle.State.DESTROYED)
        assertNull(SDKNativeEngine.getSharedInstance())
    }

    @Test
    fun malformedNavigationDataStillShowsARunningRoute() {
        // The target is an Int and every maneuver key is missing, yet the screen still builds a
        // RoutingInfo whose maneuver is TYPE_UNKNOWN instead of failing.
        flutter.call(channel, "updateNavigationData", hashMapOf("target" to 3))
        val template = navScreen().onGetTemplate() as NavigationTemplate
        assertEquals(Maneuver.TYPE_UNKNOWN, (template.navigationInfo as RoutingInfo).currentStep!!.maneuver!!.type)
    }

    @Test
    fun stopAndArrivalSendStopRoutingAndEndNavigation() {
        flutter.call(channel, "updateNavigationData", guidance)
        // The host's stop sends stopRouting with a null argument. It does not count as a
        // navigation end: after the driver's stop below, navigationEndedCount is only 1.
        nav().navigationManagerCallback!!.onStopNavigation()
        assertEquals(listOf<Any?>(null), calls("stopRouting"))
        // A driver's stop also ends navigation and hides the route.
        NavigationActionClickListener(navScreen(), 0).onClick()
        assertEquals(listOf(null, ""), calls("stopRouting"))
        assertEquals(1, nav().navigationEndedCount)
        assertNull((navScreen().onGetTemplate() as NavigationTemplate).navigationInfo)
        // Arrival: the host's redraw shows the destination, without an estimate, and Flutter is told to stop.
        flutter.call(channel, "updateNavigationData", HashMap(guidance + ("finished" to true)))
        // The arrival is seen in the last template the host asked for; each entry pairs something
        // with the template, and the second element is the template.
        val shown = carContext.getCarService(TestAppManager::class.java).templatesReturned.last().second as NavigationTemplate
        assertEquals("Home", (shown.navigationInfo as MessageInfo).text.s())
        assertNull(shown.destinationTravelEstimate)
        // Arrival adds a third stopRouting and a second navigation end.
        assertEquals(3, calls("stopRouting").size)
        assertEquals(2, nav().navigationEndedCount)
        // 8 s on, the ended route is cleared: the redraw shows no route and sends nothing again.
        Thread.sleep(8300)
        idle()
        val after = carContext.getCarService(TestAppManager::class.java).templatesReturned.last().second as NavigationTemplate
        assertNull(after.navigationInfo)
        assertEquals(3, calls("stopRouting").size)
    }

    @Test
    fun aRightRoundaboutEntryIsShownCounterclockwise() {
        flutter.call(channel, "updateNavigationData", HashMap(guidance + ("currentManeuverAction" to "rightRoundaboutEnter")))
        val routing = (navScreen().onGetTemplate() as NavigationTemplate).navigationInfo as RoutingInfo
        // "rightRoundaboutEnter" maps to TYPE_ROUNDABOUT_ENTER_CCW.
        assertEquals(Maneuver.TYPE_ROUNDABOUT_ENTER_CCW, routing.currentStep!!.maneuver!!.type)
    }

    @Test
    fun refreshAfterArrivalEndsNavigationAndSendsNoTrip() {
        flutter.call(channel, "updateNavigationData", guidance)
        flutter.call(channel, "updateNavigationData", HashMap(guidance + ("finished" to true)))
        val strip = (navScreen().onGetTemplate() as NavigationTemplate).actionStrip!!
        // The Refresh action is found by its title; actions without a title are skipped by the
        // null check.
        strip.actions.single { it.title != null && it.title.s() == "Refresh" }.onClickDelegate!!.sendClick(done)
        idle()
        // The arrival ended navigation once and the refresh ended it again, for 2 in all. The trip
        // count stays at the one from the first update.
        assertEquals(2, nav().navigationEndedCount)
        assertEquals(1, nav().tripsSent.size)
    }

    @Test
    fun searchReplyBecomesRowsAndARowPreviewsRoutesToIt() {
        // The bare 7 is not a map; it still becomes a row, titled "/".
        replies["search"] = arrayListOf(hashMapOf("title" to "Cafe A"), hashMapOf("title" to "Cafe B"), 7)
        NavigationScreen.pendingSearchQuery = "cafe"
        // Drawing the navigation screen consumes the pending query, which is then null, and pushes
        // a SearchScreen that calls search with it.
        navScreen().onGetTemplate()
        assertNull(NavigationScreen.pendingSearchQuery)
        val search = top() as SearchScreen
        val template = search.onGetTemplate() as SearchTemplate
        assertEquals(listOf<Any?>("cafe"), calls("search"))
        assertEquals(listOf("Cafe A", "Cafe B", "/"), titles(template.itemList!!))
        (template.itemList!!.items[1] as Row).onClickDelegate!!.sendClick(done)
        idle()
        val preview = top() as RoutePreviewScreen
        // The clicked row's position (1) is sent to calculateRoutes, not its title.
        assertEquals(listOf<Any?>(1), calls("calculateRoutes"))
        flutter.call(channel, "routesCalculated", arrayListOf(hashMapOf("target" to "Cafe B", "duration" to 600, "distance" to "5 km")))
        (preview.onGetTemplate() as RoutePreviewNavigationTemplate).navigateAction!!.onClickDelegate!!.sendClick(done)
        idle()
        // Navigate closes the preview and the search: the chosen route starts, and guidance comes back.
        assertTrue(top() is NavigationScreen)
        // With one calculated route, navigating starts route 0.
        assertEquals(listOf<Any?>(0), calls("startRouting"))
        flutter.call(channel, "updateNavigationData", guidance)
        assertEquals("Main St", ((navScreen().onGetTemplate() as NavigationTemplate).navigationInfo as RoutingInfo).currentStep!!.cue.s())
    }

    @Test
    fun backingOutOfAPreviewStartsNoRouteAndGivesTheChannelBack() {
        replies["search"] = arrayListOf(hashMapOf("title" to "Bakery"))
        NavigationScreen.pendingSearchQuery = "bakery"
        navScreen().onGetTemplate()
        ((top().onGetTemplate() as SearchTemplate).itemList!!.items[0] as Row).onClickDelegate!!.sendClick(done)
        idle()
        assertTrue(top() is RoutePreviewScreen)
        // Back pops the preview without starting a route. The guidance that follows still reaches
        // the navigation screen.
        carContext.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(emptyList<Any?>(), calls("startRouting"))
        flutter.call(channel, "updateNavigationData", guidance)
        assertEquals("Main St", ((navScreen().onGetTemplate() as NavigationTemplate).navigationInfo as RoutingInfo).currentStep!!.cue.s())
    }

    @Test
    fun favoritesLoadSelectAndClear() {
        // The entry without a title shows as "No title", and the bare 5 gives no row. Loading
        // looks at the first favorite, f1.
        replies["getFavorites"] = arrayListOf(hashMapOf("id" to "f1", "title" to "Home"), hashMapOf("id" to "f2"), 5)
        // The map strip's last icon opens the favorites.
        (navScreen().onGetTemplate() as NavigationTemplate).mapActionStrip!!.actions.last().onClickDelegate!!.sendClick(done)
        idle()
        val favorites = top() as FavoritesScreen
        val list = (favorites.onGetTemplate() as MapTemplate).itemList!!
        assertEquals(listOf("Home", "No title"), titles(list))
        assertEquals(listOf<Any?>("f1"), calls("lookAtFavorite"))
        // Selecting position 1 looks at f2, adding to the earlier f1.
        list.onSelectedDelegate!!.sendSelected(1, done)
        idle()
        assertEquals(listOf<Any?>("f1", "f2"), calls("lookAtFavorite"))
        // Still loading: an empty loading pane.
        favorites.loading = true
        assertTrue((favorites.onGetTemplate() as MapTemplate).pane!!.isLoading)
        // A preview closed without a route clears the routes and closes the favorites.
        app.auto.FavoriteSelectionListener(favorites).onScreenResult(null)
        assertEquals(listOf<Any?>(null), calls("clearRoutes"))
        assertTrue(top() is NavigationScreen)
    }

    @Test
    fun routePreviewChoiceStartsRouting() {
        replies["getFavorites"] = arrayListOf(hashMapOf("id" to "f1", "title" to "Home"))
        // Action index 5 opens the favorites; the single action in their strip calculates routes
        // to f1 by its id.
        NavigationActionClickListener(navScreen(), 5).onClick()
        (top().onGetTemplate() as MapTemplate).actionStrip!!.actions.single().onClickDelegate!!.sendClick(done)
        idle()
        val preview = top() as RoutePreviewScreen
        assertEquals(listOf<Any?>("f1"), calls("calculateRoutes"))
        // The preview shows as loading until routesCalculated arrives.
        assertTrue((preview.onGetTemplate() as RoutePreviewNavigationTemplate).isLoading)
        val route = { d: Int, costs: Map<String, Double> ->
            hashMapOf("target" to "f1", "mode" to "car", "duration" to d, "distance" to "$d km", "costs" to costs)
        }
        // Four entries are sent but three rows come out: the entry with only a target is dropped.
        // Row titles come from "distance".
        flutter.call(channel, "routesCalculated", arrayListOf(
            route(600, emptyMap()), hashMapOf("target" to "f1"),
            route(900, mapOf("toll" to 2.5)), route(700, mapOf("toll" to 1.5, "ferry" to 3.5)),
        ))
        val rows = (preview.onGetTemplate() as RoutePreviewNavigationTemplate).itemList!!.items.map { it as Row }
        assertEquals(listOf(" \n600 km", " \n900 km", " \n700 km"), rows.map { it.title.s() })
        // No costs give no text; one cost gives "name value", as in "toll 2.5".
        assertEquals(listOf(emptyList(), listOf("toll 2.5")), rows.take(2).map { r -> r.texts.map { it.s() } })
        // Several costs are joined with ", " in no fixed order, so they are compared as a set.
        assertEquals(setOf("toll", "ferry"), rows[2].texts.single().s().split(", ").toSet())
        (preview.onGetTemplate() as RoutePreviewNavigationTemplate).itemList!!.onSelectedDelegate!!.sendSelected(2, done)
        idle()
        // Row position 2 is the 700 route, fourth in the sent list; the position 2 is what goes to
        // Flutter.
        assertEquals(listOf<Any?>(2), calls("changeActiveRoute"))
        (preview.onGetTemplate() as RoutePreviewNavigationTemplate).navigateAction!!.onClickDelegate!!.sendClick(done)
        idle()
        assertTrue(top() is NavigationScreen)
        assertEquals(listOf<Any?>(2), calls("startRouting"))
        assertEquals(1, nav().navigationStartedCount)
    }

    @Test
    fun zoomResetAndExitReachTheMapTheFlutterSideAndTheHost() {
        val camera = HereMobileNavigationService.mapView.camera
        val before = camera.state.zoomLevel
        // Action index 1 zooms in by one level and index 2 zooms out by one. One in and two out
        // leave the camera at before - 1.
        NavigationActionClickListener(navScreen(), 1).onClick()
        assertEquals(before + 1, camera.state.zoomLevel, 1e-9)
        NavigationActionClickListener(navScreen(), 2).onClick()
        NavigationActionClickListener(navScreen(), 2).onClick()
        assertEquals(before - 1, camera.state.zoomLevel, 1e-9)
        ResetLocationAction().onClick()
        assertEquals(listOf<Any?>(""), calls("resetLocation"))
        // Action index 3 asks the host to finish the car app.
        NavigationActionClickListener(navScreen(), 3).onClick()
        assertTrue(carContext.hasCalledFinishCarApp())
    }
}
