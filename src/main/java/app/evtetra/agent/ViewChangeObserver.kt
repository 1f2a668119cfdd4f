/*
 * Reacts to changes of the tracked view name by building and dispatching a view-change analytics
 * event. The first non-null name is only parked in EvtetraAgent.pendingView. Each later distinct
 * non-null name reads the shared profiles, caches and event sender from EvtetraAgent, gathers
 * current network details, and hands the event to the sender's dispatcher. Nothing is sent until
 * an event sender and a session id exist.
 */
package app.evtetra.agent

import app.analytics.AnalyticsEvent
import app.analytics.ConnectionProfile
import app.analytics.EventType
import app.amani.helpers.DebugLog
import app.media.base.ObservableBase
import app.metrics.MetricKey
import app.net.NetworkUtils
import kotlin.reflect.KProperty

internal class ViewChangeObserver(initialValue: String?, kind: Int) :
    ObservableBase<String?>(initialValue, kind) {

    /**
     * A null new name is never stored or reported, because both branches require it to be
     * non-null.
     */
    override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
        val screen = newValue
        val prevScreen = oldValue

        // The first non-null view name is only remembered, no view change is reported for it
        if (EvtetraAgent.pendingView == null && screen != null) {
            EvtetraAgent.pendingView = screen
            return
        }

        // Example: with pendingView already set, "Home" to "Cart" is sent, while "Cart" to "Cart"
        // or "Cart" to null sends nothing.
        if (prevScreen != screen && screen != null) {
            // A missing event sender drops the change silently, whereas a missing session id is
            // logged before the change is dropped.
            val sender = EvtetraAgent.eventSender ?: return
            val sessionId = EvtetraAgent.sessionId
            if (sessionId == null) {
                DebugLog.error("Tried send CustomEvent with null sessionId")
                return
            }

            // Carrier, network type and connection type are read again for every event from the
            // sender's context and system managers.
            val connectionProfile = ConnectionProfile(
                carrierName = NetworkUtils.carrierName(
                    context = sender.context,
                    connectivityManager = sender.connectivityManager,
                    telephonyManager = sender.telephonyManager
                ),
                connectionType = NetworkUtils.networkType(
                    context = sender.context,
                    connectivityManager = sender.connectivityManager
                ),
                effectiveConnectionType = NetworkUtils.connectionType(
                    context = sender.context,
                    connectivityManager = sender.connectivityManager,
                    telephonyManager = sender.telephonyManager
                )
            )

            val appProfile = EvtetraAgent.appProfile
            val deviceProfile = EvtetraAgent.deviceProfile
            val userProfile = EvtetraAgent.userProfile

            val shortCache = EvtetraAgent.shortCache.snapshotMap() as Map<String, String>
            val longCacheValues = EvtetraAgent.longCache.snapshotMap() as Map<String, String>
            // The allowed key set combines every MetricKey internal type with the fixed view keys
            // below.
            val metricKeys = MetricKey.values().map { it.internalType }.toSet()
            val viewKeys = setOf(
                "settings.route.name",
                "widget.name",
                "child.widget.name",
                "child.widget.title",
                "go.router.path"
            )
            // Long cache values are only sent when all of their keys are metric or view keys
            val longCache: Map<String, String> =
                if (longCacheValues.keys.all { key -> metricKeys.contains(key) || viewKeys.contains(key) }) {
                    // Example: keys {widget.name} are sent as they are, but keys {widget.name,
                    // foo} drop the whole map, not just foo.
                    longCacheValues
                } else {
                    emptyMap()
                }
            val event = AnalyticsEvent(
                EventType.VIEW_CHANGE,
                0L,
                sender.appKey,
                sessionId,
                0L,
                appProfile,
                deviceProfile,
                connectionProfile,
                userProfile
            ).apply {
                setViewName(screen)

                // Enrich the event with the custom data
                for (item in longCache) {
                    putParam(item.key, item.value)
                }
                for (item in shortCache) {
                    // Short cache entries go in as meta with no key filtering, unlike the long
                    // cache.
                    putMeta(item.key, item.value)
                }
            }
            DebugLog.debug("${screen}View changed with: `name` ")
            // sendEvent is called on whatever thread assigned EvtetraAgent.view.
            sender.eventDispatcher.sendEvent(event)
        }
    }
}
