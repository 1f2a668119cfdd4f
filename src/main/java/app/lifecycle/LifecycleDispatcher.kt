/*
 * Routes activity lifecycle callbacks to one of three behaviours, chosen by the constructor, which
 * also fixes what the shared target field holds. In mode 0 it registers a fragment observer on
 * each FragmentActivity. In mode 1 it reads message extras from each created activity's intent,
 * drops repeated message ids and logs notification analytics. In mode 2 it counts started
 * activities on a StatsCore, begins and ends sessions as that count leaves and returns to zero,
 * and notifies every module. Each cast of target depends on the mode set with it, so the two
 * fields must always change together.
 */
package app.lifecycle

import com.google.firebase.analytics.connector.AnalyticsConnector as AnalyticsLink
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.runtime.SessionTracker
import app.runtime.StatsCore
import app.runtime.VisibilityMode
import com.google.firebase.FirebaseApp as ComponentRegistry
import fragments.FragmentObserver
import java.util.ArrayDeque
import messaging.MessagingEvents
import tracking.TrackerOwner

class LifecycleDispatcher : Application.ActivityLifecycleCallbacks {
    /**
     * Holds a FragmentObserver in mode 0, the queue of seen message ids in mode 1, and the
     * StatsCore in mode 2.
     */
    @JvmField
    val target: Any
    /**
     * Selects the branch taken in every callback; any value other than 0 or 1 falls through to the
     * StatsCore branch.
     */
    @JvmField
    val mode: Int

    constructor() {
        // The 10 is only an initial capacity: ArrayDeque grows on demand, and nothing here removes
        // an id once it is added.
        target = ArrayDeque<String>(10)
        mode = 1
    }

    constructor(delegate: StatsCore) {
        target = delegate
        mode = 2
    }

    /**
     * The owner is not stored; only the callbacks become the target.
     */
    constructor(owner: TrackerOwner, callbacks: FragmentObserver) {
        target = callbacks
        mode = 0
    }

    private fun onCreateHook(activity: Activity): Unit {}
    private fun onDestroyHook(activity: Activity): Unit {}
    private fun onPauseHook(activity: Activity): Unit {}
    private fun onSaveHook(activity: Activity, outState: Bundle): Unit {}
    private fun onResumeHook(activity: Activity): Unit {}
    private fun onStopHook(activity: Activity): Unit {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?): Unit {
        when (mode) {
            0 -> {
                if (activity is FragmentActivity) {
                    activity.supportFragmentManager.registerFragmentLifecycleCallbacks(target as FragmentObserver, false)
                }
            }
            1 -> {
                // With no intent, mode 1 does nothing for this activity.
                val intent: Intent? = activity.intent
                if (intent != null) {
                    var bundle: Bundle? = null
                    // If reading the extras throws, the warning is logged and bundle stays null,
                    // so no analytics are sent for this intent.
                    try {
                        val extras = intent.extras
                        if (extras == null) {
                        } else {
                            // "google.message_id" takes precedence, and "message_id" is read only
                            // when the first key is absent.
                            var string: String? = extras.getString("google.message_id")
                            if (string == null) {
                                string = extras.getString("message_id")
                            }
                            // A missing or empty id skips deduplication, so such an intent is
                            // processed every time an activity is created with it.
                            if (!TextUtils.isEmpty(string)) {
                                // Skip messages whose id was already handled
                                val receivedMessageIds = target as ArrayDeque<String?>
                                if (receivedMessageIds.contains(string)) {
                                    // This return leaves onActivityCreated entirely. For example,
                                    // an activity recreated after rotation keeps its intent, so
                                    // the same id is found and nothing is logged a second time.
                                    return
                                }
                                // The id is recorded before the analytics bundle is read, so it
                                // counts as seen even if a later step fails.
                                receivedMessageIds.add(string)
                            }
                            bundle = extras.getBundle("gcm.n.analytics_data")
                        }
                    } catch (e: RuntimeException) {
                        android.util.Log.w("FirebaseMessaging", "Failed trying to get analytics data from Intent extras.", e)
                    }
                    // Analytics are logged only when the bundle exists and its "google.c.a.e"
                    // value equals "1"; otherwise the intent only feeds the dedup queue.
                    if (bundle != null && "1" == bundle.getString("google.c.a.e")) {
                        if (bundle != null) {
                            // When "google.c.a.tc" is "1", conversion tracking is attempted: a
                            // user property and a "_cmp" event carrying the campaign id.
                            if ("1" == bundle.getString("google.c.a.tc")) {
                                // The registry lookup runs for every matching intent; a null
                                // result means only a warning is logged.
                                val fcmAnalytics = ComponentRegistry.getInstance().get(AnalyticsLink::class.java) as AnalyticsLink?
                                if (android.util.Log.isLoggable("FirebaseMessaging", 3)) {
                                    android.util.Log.d(
                                        "FirebaseMessaging",
                                        "Received event with track-conversion=true. Setting user property and reengagement event"
                                    )
                                }
                                if (fcmAnalytics != null) {
                                    val campaignId: String? = bundle.getString("google.c.a.c_id")
                                    val analyticsLink = fcmAnalytics
                                    // The connector sets the user property only when its rules allow
                                    // origin "fcm" and its "_ln" property, but the "_cmp" event
                                    // below is logged either way.
                                    analyticsLink.setUserProperty("fcm", "_ln", campaignId.orEmpty())
                                    // campaignId may be null, and in that case the "campaign"
                                    // entry is stored as null.
                                    analyticsLink.logEvent("fcm", "_cmp", android.os.Bundle().apply {
                                        putString("source", "Firebase")
                                        putString("medium", "notification")
                                        putString("campaign", campaignId)
                                    })
                                } else {
                                    android.util.Log.w(
                                        "FirebaseMessaging",
                                        "Unable to set user property for conversion tracking:  analytics library is missing"
                                    )
                                }
                            } else if (android.util.Log.isLoggable("FirebaseMessaging", 3)) {
                                android.util.Log.d(
                                    "FirebaseMessaging",
                                    "Received event with track-conversion=false. Do not set user property"
                                )
                            }
                        }
                        // "_no" is logged for every bundle that passed the outer check, whatever
                        // the conversion flag says.
                        MessagingEvents.log(bundle, "_no")
                    }
                }
            }
            else -> {
                // Creation only writes a debug line in this mode; the activity count changes only
                // in onActivityStarted and onActivityStopped.
                val statsCore = target as StatsCore
                if (VisibilityMode.isEnabled()) {
                    VisibilityMode.debug("[Countly] onActivityCreated, " + activity.javaClass.simpleName)
                }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity): Unit {
        when (mode) {
            // Modes 0 and 1 act only on creation, so every other callback returns at once for
            // them.
            0, 1 -> return
            else -> {
                val statsCore = target as StatsCore
                if (VisibilityMode.isEnabled()) {
                    VisibilityMode.debug("[Countly] onActivityDestroyed, " + activity.javaClass.simpleName)
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity): Unit {
        when (mode) {
            0, 1 -> return
            else -> {
                val statsCore = target as StatsCore
                if (VisibilityMode.isEnabled()) {
                    VisibilityMode.debug("[Countly] onActivityPaused, " + activity.javaClass.simpleName)
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity): Unit {
        when (mode) {
            0, 1 -> return
            else -> {
                val statsCore = target as StatsCore
                if (VisibilityMode.isEnabled()) {
                    VisibilityMode.debug("[Countly] onActivityResumed, " + activity.javaClass.simpleName)
                }
                // Modules are told of the resume in list order; the activity count is not touched.
                for (module in statsCore.modules) {
                    module.onResumed(activity)
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle): Unit {
        when (mode) {
            0, 1 -> return
            else -> {
                val statsCore = target as StatsCore
                if (VisibilityMode.isEnabled()) {
                    VisibilityMode.debug("[Countly] onActivitySaveInstanceState, " + activity.javaClass.simpleName)
                }
            }
        }
    }

    override fun onActivityStarted(activity: Activity): Unit {
        when (mode) {
            0, 1 -> return
            else -> {
                val statsCore = target as StatsCore
                if (VisibilityMode.isEnabled()) {
                    VisibilityMode.debug("[Countly] onActivityStarted, " + activity.javaClass.simpleName)
                }
                if (VisibilityMode.isEnabled()) {
                    VisibilityMode.debug(
                        "Countly" + " " +
                            "onStartInternal called, name:[" +
                            (activity?.javaClass?.simpleName ?: "NULL ACTIVITY PROVIDED") +
                            "], [" +
                            statsCore.activityCount +
                            "] -> [" +
                            (statsCore.activityCount + 1) +
                            "] activities now open"
                    )
                }
                // The count is incremented before the session check, so the first started activity
                // moves it from 0 to 1 and triggers begin().
                statsCore.activityCount = statsCore.activityCount + 1
                // First visible activity starts the session unless sessions are controlled manually
                if (statsCore.activityCount == 1) {
                    val sessionTracker: SessionTracker = statsCore.sessions
                    if (!sessionTracker.manualControl) {
                        sessionTracker.begin()
                    }
                }
                // Any start marks the device state as foreground, even when the count was already
                // above zero.
                statsCore.config.deviceState.inBackground = false
                for (module in statsCore.modules) {
                    // Modules receive the count after it has been incremented.
                    module.onStarted(activity, statsCore.activityCount)
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity): Unit {
        when (mode) {
            0, 1 -> return
            else -> {
                val statsCore = target as StatsCore
                if (VisibilityMode.isEnabled()) {
                    VisibilityMode.debug("[Countly] onActivityStopped, " + activity.javaClass.simpleName)
                }
                VisibilityMode.debug(
                    "Countly" + " " +
                        "onStopInternal called, [" +
                        statsCore.activityCount +
                        "] -> [" +
                        (statsCore.activityCount - 1) +
                        "] activities now open"
                )
                // A stop while the count is 0 only logs an error and leaves the count at 0, so it
                // never goes negative; modules then receive only afterStopped.
                if (statsCore.activityCount == 0) {
                    statsCore.log.error("must call onStart before onStop", null)
                } else {
                    // For example, with two activities open, stops go 2 to 1 and then 1 to 0, and
                    // only the second calls end(true). inBackground is set on every counted stop,
                    // not only the last one.
                    statsCore.activityCount = statsCore.activityCount - 1
                    // Last visible activity ends the session unless sessions are controlled manually
                    if (statsCore.activityCount == 0) {
                        val sessionTracker: SessionTracker = statsCore.sessions
                        if (!sessionTracker.manualControl) {
                            sessionTracker.end(true)
                        }
                    }
                    statsCore.config.deviceState.inBackground = true
                    for (module in statsCore.modules) {
                        // onStopped receives the count after it has been decremented.
                        module.onStopped(statsCore.activityCount)
                    }
                }
                // afterStopped runs on every stop, including the unmatched one that only logged an
                // error.
                for (module in statsCore.modules) {
                    module.afterStopped()
                }
            }
        }
    }
}
