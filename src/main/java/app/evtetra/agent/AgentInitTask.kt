/*
 * Builds the agent's collaborators from a configuration and the application, stores them in
 * EvtetraAgent's shared fields, then wakes any threads waiting on this task. run holds the task's
 * own monitor for its whole duration. A thread waiting on the same object in
 * EvtetraAgent.initialize therefore resumes only after every field and the initialized flag are
 * set. Any exception thrown partway leaves initialized false.
 */
package app.evtetra.agent

import app.config.NetworkConfig
import app.config.NetworkSource
import app.extensions.ViewBinding
import app.media.rtsp.RtspHolder
import app.network.info.NetworkInfoProvider
import app.ratelimit.RateLimiter
import app.support.PlatformHelper
import app.compose.runtime.CaptureSessionRegistry
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

/**
 * Performs agent initialization on the main thread.
 */
internal class AgentInitTask(
    private val agent: EvtetraAgent,
    private val settings: NetworkConfig,
    private val application: Application
) : Runnable {

    /**
     * The getter is synchronized on the task, so a waiting thread reads the value written at the
     * end of run.
     */
    @get:Synchronized
    var initialized = false

    @Synchronized
    override fun run() {
        val src = NetworkSource(settings, application)

        // The !! turns a missing or non-matching system service into a NullPointerException, which
        // aborts run before initialized is set.
        val connectivityManager =
            (application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)!!

        val telephonyManager =
            (application.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)!!

        // The result is not stored here, so this instance is kept only if its constructor
        // registers it elsewhere.
        RtspHolder(
            application,
            src,
            settings,
            connectivityManager,
            telephonyManager
        )

        PlatformHelper(
            application,
            src,
            settings
        )

        EvtetraAgent.reportSender =
            NetworkInfoProvider(application, src, connectivityManager, telephonyManager, settings)
        EvtetraAgent.reporter = CaptureSessionRegistry(application, src, settings)
        // agentConfig must already be set on EvtetraAgent, or the !! throws at this point.
        EvtetraAgent.extensions =
            ViewBinding(application, settings.monitorConfig, EvtetraAgent.agentConfig!!)
        EvtetraAgent.extraSender = RateLimiter(
            application,
            src,
            settings
        )
        // Monitor flags are copied from the config only after extensions is assigned; the safe
        // calls skip a flag whose monitor object is null.
        EvtetraAgent.extensions?.monitor?.apply {
            isMonitorEnabled = settings.monitorConfig.monitorEnabled
        }
        EvtetraAgent.extensions?.lowMemoryMonitor?.apply {
            isLowMemoryEnabled = settings.monitorConfig.lowMemoryMonitorEnabled
        }
        EvtetraAgent.eventSender =
            NetworkInfoProvider(application, src, settings)
        EvtetraAgent.httpSender = RateLimiter(
            application,
            src,
            settings
        )
        // Once agentInstance is non-null, later initialize calls return early unless debug logging
        // is enabled.
        agent.agentInstance = src
        initialized = true

        // Let any listeners know that initialization has finished
        (this as Object).notifyAll()
    }
}
