/*
 * Drives the Android Auto navigation display: each template build turns the current RouteDetails
 * into routing or arrival info, a travel estimate and action strips, and updateTrip pushes the
 * same data to the car host as a Trip plus an ongoing notification. Construction registers the
 * screen as the surface callback, forwards the host's stop request to the Flutter side as
 * "stopRouting", and installs a method-channel handler that hands "updateNavigationData" calls to
 * NavigationDataHandler, which stores their details and runs updateTrip. currentRouteDetails is the
 * state shared by all of these; it is a public var that nothing in this class assigns.
 * getCurrentStep, getTravelEstimate and updateTrip dereference it with !!, so it must be set
 * before they run. The companion's pendingSearchQuery lets other code
 * request a search, which the next template build opens.
 */
package app.auto

import android.Manifest
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.car.app.AppManager
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.ScreenManager
import androidx.car.app.SurfaceCallback
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarText
import androidx.car.app.model.Distance
import androidx.car.app.model.Template
import androidx.car.app.navigation.NavigationManager
import androidx.car.app.navigation.NavigationManagerCallback
import androidx.car.app.navigation.model.Destination
import androidx.car.app.navigation.model.MessageInfo
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.car.app.navigation.model.RoutingInfo
import androidx.car.app.navigation.model.Step
import androidx.car.app.navigation.model.TravelEstimate
import androidx.car.app.navigation.model.Trip
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.here.sdk.core.Point2D
import com.synomex.toggmobile.auto.HereMobileNavigationService
import app.amani.helpers.ManeuverMapper
import app.amani.helpers.FlutterChannelHolder
import route.*
import java.time.Duration
import java.time.ZonedDateTime
import java.util.Timer

/**
 * Screen shown on the car display; no SurfaceCallback method is overridden here, so registering it
 * as the surface callback relies on the interface's default handling.
 */
class NavigationScreen(

    private val carContext: CarContext

) : Screen(carContext), SurfaceCallback {

    /**
     * Null until assigned from outside; while null or without an available route, onGetTemplate
     * shows only the action strips and no routing info.
     */
    var currentRouteDetails: RouteDetails? = null

    /**
     * Fetched once at construction and reused for navigationStarted, navigationEnded and
     * updateTrip.
     */
    val navigationManager = carContext.getCarService(
        NavigationManager::class.java
    )

    private var audioFocusRequest: AudioFocusRequest? = null

    private var endTimer: Timer? = null

    init {

        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                audioFocusRequest?.let {
                    ContextCompat.getSystemService(carContext, AudioManager::class.java)
                        ?.abandonAudioFocusRequest(it)
                }
                audioFocusRequest = null
            }
        })

        // Registers this screen to receive the host's map surface events.
        carContext.getCarService(AppManager::class.java)
            .setSurfaceCallback(this)

        // The host calls onStopNavigation when it wants navigation to end; the lambda forwards
        // that as "stopRouting" so the Flutter side stops its route too.
        navigationManager.setNavigationManagerCallback(
            object : NavigationManagerCallback { override fun onStopNavigation() {

                FlutterChannelHolder.getChannel().invokeMethod("stopRouting", null)
            } }
        )

        // Runs last, after the host callbacks are set, so the channel handler is installed once
        // the screen is otherwise ready.
        registerListeners()
    }

    /**
     * Any exception from audio focus or handler setup is logged and swallowed, so construction of
     * the screen still completes.
     */
    fun registerListeners() {

        try {

            val audioManager = ContextCompat.getSystemService(carContext, AudioManager::class.java)

            // Requests full audio focus with an empty change listener, so later focus losses are
            // ignored; a null AudioManager skips the request.
            if (audioFocusRequest == null && audioManager != null) {
                val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setOnAudioFocusChangeListener { }
                    .build()
                audioManager.requestAudioFocus(request)
                audioFocusRequest = request
            }

            Log.d("AndroidAutoMap", "Method channel initListener")

            // A Flutter MethodChannel holds one handler, so this replaces any handler set earlier
            // on the same channel.
            FlutterChannelHolder.getChannel().setMethodCallHandler {

                    call,
                    result ->

                Log.d("AndroidAutoMap", "handeling call  ${call.method}")

                // Only "updateNavigationData" is acted on; every other method name is answered
                // not implemented.
                when (call.method) {

                    "updateNavigationData" -> {

                        // NavigationDataHandler reads the arguments into currentRouteDetails, redraws
                        // and updates the trip.
                        call.arguments?.let {

                            NavigationDataHandler(this, 1).onMethodCall(call, result)
                        }
                    }

                    else -> result.notImplemented()
                }
            }

        } catch (e: Exception) {

            Log.e("AndroidAutoMap", "Method channel updateNavigationData", e)
        }
    }

    /**
     * Rebuilt by the host after each invalidate(), so every branch below reflects the latest
     * currentRouteDetails.
     */
    override fun onGetTemplate(): Template {

        // pushSearchScreen reads pendingSearchQuery to seed the SearchScreen, so the push has to
        // come before the clear; clearing afterwards stops the next build from opening search
        // again.
        if(pendingSearchQuery != null) {

            pushSearchScreen()

            pendingSearchQuery = null
        }

        // Collects background, both action strips, navigation info and the destination estimate,
        // then builds once at the end.
        val navTemplateBuilder = NavigationTemplate.Builder()

        navTemplateBuilder.setBackgroundColor(
            CarColor.createCustom(
                ContextCompat.getColor(carContext, 2131099711),
                ContextCompat.getColor(carContext, 2131099712)
            )
        )

        //mapActionStrip
        navTemplateBuilder.setMapActionStrip(
            ActionStrip.Builder()
                .addAction(
                    Action.PAN
                )
                .addAction(
                    Action.Builder()
                        .setIcon(
                            CarIcon.Builder(
                                IconCompat.createWithResource(
                                    carContext,
                                    2131230893
                                )
                            ).build()
                        )
                        .setOnClickListener(
                            {

                                // Re-sends the current trip state to the host on demand.
                                updateTrip()
                            }
                        )
                        .build()
                )
                .addAction(

                    Action.Builder()
                        .setIcon(
                            CarIcon.Builder(
                                IconCompat.createWithResource(
                                    carContext,
                                    2131231032
                                )
                            ).build()
                        )
                        .setOnClickListener(NavigationActionClickListener(this, 5))
                        .build()
                )
                .build()
        )

        //navigationActionStrip
        val navActionStrip =
            ActionStrip.Builder()

        // During an active, not yet ended route the strip offers an end action that stops
        // navigation (NavigationActionClickListener kind 0); otherwise it shows two icon actions with empty click handlers and a
        // titled action that calls updateTrip.
        if (currentRouteDetails?.isRouteAvailable == true && !currentRouteDetails!!.isEnded) {

            val endText = carContext.resources.getString(2131886526)

            navActionStrip.addAction(
                Action.Builder()
                    .setTitle(
                        CarText.create(endText)
                    )
                    .setOnClickListener(NavigationActionClickListener(this, 0))
                    .build()
            )

        } else {

            val volumeIconNoSound = CarIcon.Builder(
                IconCompat.createWithResource(
                    carContext,
                    2131230814
                )
            ).build()

            val volumeIconMute = CarIcon.Builder(
                IconCompat.createWithResource(
                    carContext,
                    2131231174
                )
            ).build()

            navActionStrip
                .addAction(
                    Action.Builder()
                        .setIcon(
                            volumeIconNoSound
                        )
                        .setOnClickListener(
                            { }
                        )
                        .build()
                )
                .addAction(
                    Action.Builder()
                        .setIcon(
                            volumeIconMute
                        ).setOnClickListener(
                            { }
                        )
                        .build()
                )
                .addAction(
                    Action.Builder()
                        .setTitle(
                            CarText.create(carContext.resources.getString(2131886199))
                        )
                        .setOnClickListener(
                            {

                                updateTrip()
                            }
                        )
                        .build()
                )
        }

        // Added in both branches, so the strip always ends with the search action: 2 actions
        // during a route, 4 otherwise.
        navActionStrip.addAction(
            Action.Builder()
                .setIcon(
                    CarIcon.Builder(
                        IconCompat.createWithResource(
                            carContext,
                            2131231052
                        )
                    ).build()
                )
                .setOnClickListener(NavigationActionClickListener(this, 4))
                .build()
        )

        navTemplateBuilder.setActionStrip(navActionStrip.build())

        Log.d("AndroidAutoMap", "onGetTemplate currentRouteDetails: $currentRouteDetails")

        if (currentRouteDetails?.isEnded != true) {
            endTimer?.cancel()
            endTimer = null
        }

        // Navigation info and the estimate only appear once a route exists; for no route the
        // template carries just the strips.
        if (currentRouteDetails?.isRouteAvailable == true) {

            // For an ended route the Flutter side is told to stop, a message showing the
            // destination name replaces the routing info, and 8000 ms later DeferredTask kind 0
            // clears the route and redraws.
            if (currentRouteDetails!!.isEnded) {

                if (endTimer == null) {
                    FlutterChannelHolder.getChannel().invokeMethod("stopRouting", null)

                    endTimer = Timer().also {
                        it.schedule(
                            DeferredTask(this, 0),
                            8000
                        )
                    }
                }

                navTemplateBuilder.setNavigationInfo(
                    MessageInfo.Builder(
                        carContext.resources.getString(2131886186)
                    )
                        .setText(
                            currentRouteDetails!!.destinationName
                        )
                        .build()
                )

            } else {

                // The next step comes from nextManeuver and nextInstruction; the current step and
                // its distance are set further down.
                val routingInfoBuilder = RoutingInfo.Builder()

                routingInfoBuilder.setNextStep(
                    Step.Builder()
                        .setManeuver(
                            ManeuverMapper.createManeuver(
                                currentRouteDetails!!.nextManeuver,
                                RouteDetails.maneuverIcon(
                                    carContext,
                                    currentRouteDetails!!.nextManeuver
                                )
                            )
                        )
                        .setCue(
                            currentRouteDetails!!.nextInstruction
                        )
                        .build()
                )

                // A missing distance falls back to 0.0, which the branch below shows as 0 meters.
                val maneuverDistance = currentRouteDetails?.maneuverDistance ?: 0.0

                // Below 800 the value stays in meters, otherwise it is divided by 1000 and shown
                // in kilometers: 650 gives 650 m, 800 gives 0.8 km, 2500 gives 2.5 km.
                routingInfoBuilder.setCurrentStep(
                    getCurrentStep(),
                    Distance.create(
                        when {
                            // in meters
                            maneuverDistance < 800 -> {

                                maneuverDistance
                            }
                            // in km
                            else -> {

                                maneuverDistance / 1000
                            }
                        },
                        when {
                            // in meters
                            maneuverDistance < 800 -> {

                                Distance.UNIT_METERS
                            }
                            // in km
                            else -> {

                                Distance.UNIT_KILOMETERS
                            }
                        }
                    ),
                )

                navTemplateBuilder.setNavigationInfo(
                    routingInfoBuilder.build()
                )
            }

            // The arrival estimate is left out once the route has ended, where only the arrival
            // message is shown.
            if (!currentRouteDetails!!.isEnded) {

                navTemplateBuilder.setDestinationTravelEstimate(
                    getTravelEstimate()
                )
            }
        }

        return navTemplateBuilder.build()
    }

    /**
     * Builds the step for the maneuver now in progress; currentRouteDetails must be non-null, and
     * only the cue falls back to an empty string.
     */
    fun getCurrentStep(): Step {

        return Step.Builder()

            .setManeuver(

                ManeuverMapper.createManeuver(

                    currentRouteDetails!!.currentManeuver,

                    RouteDetails.maneuverIcon(
                        carContext,
                        currentRouteDetails!!.currentManeuver
                    )
                )
            )
            .setCue(
                currentRouteDetails?.currentInstruction ?: ""
            )
            .build()
    }

    /**
     * Uses the same 800 threshold on remainingDistance as the maneuver distance, and sets arrival
     * to now plus remainingTimeSeconds; for example 1200 seconds gives an arrival 20 minutes from
     * now and a remaining time of 20 minutes.
     */
    fun getTravelEstimate(): TravelEstimate {

        return TravelEstimate.Builder(

            Distance.create(
                when {
                    // in meters
                    currentRouteDetails!!.remainingDistance < 800 -> {

                        currentRouteDetails!!.remainingDistance
                    }
                    // in km
                    else -> {

                        currentRouteDetails!!.remainingDistance / 1000
                    }
                },
                when {
                    // in meters
                    currentRouteDetails!!.remainingDistance < 800 -> {

                        Distance.UNIT_METERS
                    }
                    // in km
                    else -> {

                        Distance.UNIT_KILOMETERS
                    }
                }
            ),

            ZonedDateTime.now()
                .plusSeconds(
                    currentRouteDetails!!.remainingTimeSeconds.toLong()
                )

        ).setTripText(
            CarText.create(
                currentRouteDetails!!.destinationName
            )
        )
            .setRemainingTime(
                Duration.ofSeconds(
                    currentRouteDetails!!.remainingTimeSeconds.toLong()
                )
            )
            .build()
    }

    /**
     * For an unfinished route it posts the notification, marks navigation started and sends the
     * host a Trip with one destination and the current step; for an ended route it only marks
     * navigation ended. With no currentRouteDetails it does nothing.
     */
    fun updateTrip() {

        if (currentRouteDetails == null) return

        val tripBuilder = Trip.Builder()

        // Computed once and reused, both as the destination estimate and for the arrival time of
        // the step estimate below.
        val travelEstimate = getTravelEstimate()

        val destination =
            Destination.Builder()
                .setName(
                    currentRouteDetails!!.destinationName
                )
                .build()

        tripBuilder.addDestination(
            destination,
            travelEstimate
        )

        // The step estimate reuses the remaining route distance, with the same meters and
        // kilometers split, rather than the maneuver distance.
        val remainingDistance = currentRouteDetails!!.remainingDistance

        val stepTravelEstimateBuilder =
            TravelEstimate.Builder(
                Distance.create(
                    when {
                        // in meters
                        remainingDistance < 800 -> {

                            remainingDistance
                        }
                        // in km
                        else -> {

                            remainingDistance / 1000
                        }
                    },
                    when {
                        // in meters
                        remainingDistance < 800 -> {

                            Distance.UNIT_METERS
                        }
                        // in km
                        else -> {

                            Distance.UNIT_KILOMETERS
                        }
                    }
                ),
                travelEstimate.arrivalTimeAtDestination!!
            )

        // Notification and step are only produced while the route is still running.
        if (currentRouteDetails != null && !currentRouteDetails!!.isEnded) {

            // Small icon resource chosen from the current maneuver; 0 is treated below as no icon.
            val smallIconResId = ManeuverMapper.getManeuverIconId(currentRouteDetails!!.currentManeuver)

            val notificationBuilder = NotificationCompat.Builder(
                carContext,
                "android.app.extra.NOTIFICATION_CHANNEL_ID2"
            )

            // Each update reuses one notification id, so only the first post alerts; ongoing keeps
            // it from being swiped away.
            notificationBuilder.setOnlyAlertOnce(true)

            notificationBuilder.setOngoing(true)

            notificationBuilder.setContentTitle(currentRouteDetails!!.currentManeuver)

            notificationBuilder.setSmallIcon(smallIconResId)

            // Same value as NotificationCompat.CATEGORY_NAVIGATION.
            notificationBuilder.setCategory("navigation")

            /*auto actions maintaining*/
            val actions: ArrayList<Parcelable> = ArrayList()

            /*auto notification data maintaining*/
            val actionNotifData = Bundle()

            // This Bundle mirrors the keys that androidx.car.app's CarAppExtender reads from the
            // "androidx.car.app.EXTENSIONS" extra, so the car host shows the title, icon, tap
            // intent and importance given here.
            actionNotifData.putCharSequence(
                "content_title",
                currentRouteDetails!!.currentManeuver
            )

            // The icon key is written only for a real resource, so a missing mapping does not pass
            // 0 to the car.
            if (smallIconResId != 0) {

                actionNotifData.putInt(
                    "small_res_id",
                    smallIconResId
                )
            }

            /*auto notif intent maintaining*/
            actionNotifData.putParcelable(
                "content_intent",
                PendingIntent.getBroadcast(

                    carContext,

                    -647630219,

                    Intent("ACTION_OPEN_APP").setComponent(
                        ComponentName(carContext, HereMobileNavigationService::class.java)
                    ),

                    PendingIntent.FLAG_IMMUTABLE
                )
            )

            if (
                actions.isNotEmpty()
            ) {

                actionNotifData.putParcelableArrayList(
                    "actions",
                    actions
                )
            }

            // High importance lets the car host surface the maneuver as a heads-up notification.
            actionNotifData.putInt(
                "importance",
                NotificationManagerCompat.IMPORTANCE_HIGH
            )

            /*auto notif instruction maintaining*/
            notificationBuilder
                .extras
                .putBundle(
                    "androidx.car.app.EXTENSIONS",
                    actionNotifData
                )

            val notification = notificationBuilder.build()

            // Without POST_NOTIFICATIONS granted, nothing is posted and no error is raised; the
            // trip update below still goes out.
            if (
                ContextCompat.checkSelfPermission(
                    carContext,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {

                // A failure to post is logged only, so navigationStarted and updateTrip still run.
                try {

                    Log.d("AndroidAutoMap", "sendNotification success")

                    // Null tag with id 1 means every call replaces the same notification instead
                    // of stacking new ones.
                    NotificationManagerCompat.from(carContext)
                        .notify(
                            null,
                            1,
                            notification
                        )

                } catch (e: Exception) {

                    Log.e("AndroidAutoMap", "sendNotification", e)
                }
            }

            // Tells the host navigation is active before the trip is sent; a repeated call while
            // already navigating does nothing.
            navigationManager.navigationStarted()

            tripBuilder.addStep(
                getCurrentStep(),
                stepTravelEstimateBuilder.build()
            )
        }

        // For an ended route the host is told that navigation has stopped.
        if (currentRouteDetails!!.isEnded) {

            navigationManager.navigationEnded()
            return
        }

        // Sent only while the route runs, with destination plus current step.
        navigationManager.updateTrip(
            tripBuilder.build()
        )
    }

    /**
     * Holds state shared across all NavigationScreen instances.
     */
    companion object {

        /**
         * Set from outside and consumed by the next onGetTemplate, which opens SearchScreen with
         * it as the initial query.
         */
        var pendingSearchQuery: String? = null

        /**
         * Halves the map view's viewport size: a 1280 by 720 viewport gives the point (640, 360).
         */
        fun getViewportCenter(): Point2D {
            val viewportSize = (FlutterChannelHolder.getMapView().viewportSize)
            return Point2D(viewportSize.width * 0.5, viewportSize.height * 0.5)
        }
    }

    /**
     * Pushes a SearchScreen seeded with pendingSearchQuery; when it is popped with a chosen route,
     * NavigationDataHandler kind 1 re-registers this screen's listeners and starts routing with it;
     * on Back the listeners come back and the screen redraws. From the action strip the query is
     * normally null, so search opens empty.
     */
    fun pushSearchScreen() {

        carContext.getCarService(
            ScreenManager::class.java
        )
            .pushForResult(

                SearchScreen(
                    carContext,
                    pendingSearchQuery
                )
            ) { route ->

                if (route != null) NavigationDataHandler(this, 1).onScreenResult(route)
                else { registerListeners(); invalidate() }
            }
    }
}
