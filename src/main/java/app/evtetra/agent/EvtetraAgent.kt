/*
 * Holds the agent's process-wide state in one object: configuration, shared senders and extensions
 * filled in by AgentInitTask, URL pattern lists, bounded caches and profile objects. Assigning
 * view goes through ViewChangeObserver, which reads this state to report view changes. initialize
 * builds everything on the main thread. It either runs the task inline or posts it and waits on
 * the task's monitor for up to the configured timeout.
 */
package app.evtetra.agent

import app.analytics.AppProfile
import app.analytics.DeviceProfile
import app.analytics.UserProfile
import app.media.rtsp.RtspHolder as BoundedMap
import app.amani.helpers.DebugLog
import app.ratelimit.RateLimiter
import app.compose.runtime.CaptureSessionRegistry
import app.network.info.NetworkInfoProvider
import app.extensions.ViewBinding
import app.config.NetworkConfig
import app.config.NetworkSource
import app.config.AgentSettings
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import android.app.Application
import android.os.Handler
import android.os.Looper
import java.util.Collections
import java.util.regex.Pattern

/**
 * Entry point of the Evtetra Mobile Agent for Android.
 */
internal object EvtetraAgent {
    /**
     * Backs the view property and starts with no name, so the first non-null assignment is parked
     * in pendingView rather than reported.
     */
    private val viewObserver = ViewChangeObserver(null, 2)

    //// Agent data ////

    // First view name, kept without reporting a view change
    @JvmStatic
    public var pendingView: String? = null

    @JvmStatic
    var agentConfig: AgentSettings? = null

    // Networking
    @JvmStatic
    var agentInstance: NetworkSource? = null

    @JvmStatic
    var sessionId: String? = null
    @JvmStatic
    var view: String? by viewObserver

    @JvmStatic
    var configuration: NetworkConfig? = null

    /**
     * Matches any URL containing "evtetra.io" immediately followed by a forward slash or a
     * backslash.
     */
    internal val ignoredUrlPatterns =
        listOf(Regex("^.*instana\\.io[\\\\/].*$"))

    /**
     * These synchronized wrappers lock each single call, but iterating over one needs a
     * synchronized block on the list itself.
     */
    internal val tracedPatterns: MutableList<Pattern> = Collections.synchronizedList(mutableListOf<Pattern>())
    internal val excludedPatterns: MutableList<Pattern> = Collections.synchronizedList(mutableListOf<Pattern>())
    internal val ignoredPatterns: MutableList<Pattern> = Collections.synchronizedList(mutableListOf<Pattern>())
    internal val customPatterns: MutableList<Pattern> = Collections.synchronizedList(mutableListOf<Pattern>())

    // Reporter
    @JvmStatic
    var application: Application? = null
    @JvmStatic
    var reporter: CaptureSessionRegistry? = null
    @JvmStatic
    var reportSender: NetworkInfoProvider? = null

    // Extensions
    @JvmStatic
    var extensions: ViewBinding? = null
    @JvmStatic
    var extraSender: RateLimiter? = null

    /**
     * Set by AgentInitTask and read by ViewChangeObserver, which drops view changes while this is
     * null.
     */
    var eventSender: NetworkInfoProvider? = null

    var httpSender: RateLimiter? = null

    //// App / Session / Device / User profiles ////

    @JvmStatic
    val shortCache: BoundedMap =
        BoundedMap(64, 3)
    @JvmStatic
    val longCache: BoundedMap =
        BoundedMap(128, 3)

    @JvmStatic
    val appProfile = AppProfile(null, null, null)

    @JvmStatic
    val deviceProfile = DeviceProfile(
        null, null, null, null, null, null,
        null, null, null, null, null
    )

    @JvmStatic
    val userProfile = UserProfile(null, null, null)

    /**
     * Runs when the object is first accessed, launching the startup job, which hops to the main
     * dispatcher.
     */
    init {
        GlobalScope.launch(block = AgentStartupJob())
    }

    /**
     * Initializes the Evtetra Agent inside your app.
     *
     * @param androidApplication The default android Application instance.
     */
    @Throws(InterruptedException::class)
    fun initialize(
        androidApplication: Application,
        configuration: NetworkConfig,
        debugLoggingEnabled: Boolean = false,
    ) {
        // Avoid re-initialization of agent instance
        if (agentInstance != null && !debugLoggingEnabled) {
            return
        }

        // A disabled configuration is ignored unless debugLoggingEnabled is true, and that flag
        // also bypasses the re-initialization guard above.
        if (!configuration.enabled && !debugLoggingEnabled) {
            return
        }

        val initTask = AgentInitTask(this, configuration, androidApplication)
        // On the main thread the task runs inline, so no waiting is needed and initialized is true
        // on return unless run threw.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            initTask.run()
        } else {
            // Call is asynchronous, but we will wait for the task to finish thanks to wait()/notify()
            // synchronization mechanism.
            Handler(Looper.getMainLooper()).post(initTask)
            // Checking initialized under the task's monitor catches a notifyAll that fired before
            // the wait; if run already finished, the wait is skipped.
            synchronized(initTask as Object) {
                if (!initTask.initialized) {
                    (initTask as Object).wait(configuration.initializationTimeoutMs)
                }
            }
            // After a timeout the method returns without throwing, and the posted task may still
            // complete later on the main thread.
            if (!initTask.initialized) {
                DebugLog.warn("The initialization of Evtetra agent is not finished yet")
            }
        }
    }
}
