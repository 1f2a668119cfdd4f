/*
 * Stand-in for the monitoring agent's Flutter plugin (not served): attached to an engine, it opens
 * its method channel. "setup" {key, reportingUrl} starts the agent with that app key and collector
 * URL (EvtetraAgent.initialize), "setView" {viewName} names the screen the Flutter side shows,
 * "setUserID" {userID}, "setUserName" {userName} and "setUserEmail" {userEmail} name the user the
 * beacons carry, and "reportEvent" {eventName, startTime, duration, viewName, meta, customMetric}
 * hands a custom event of the running session to the agent's rate-limited sender. Other methods
 * are not implemented.
 */
package agentplugin

import android.app.Application
import app.analytics.AnalyticsEvent
import app.analytics.ConnectionProfile
import app.analytics.EventType
import app.config.AgentSettings
import app.config.NetworkConfig
import app.evtetra.agent.EvtetraAgent
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class EvtetraAgentPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val application = binding.applicationContext as Application
        MethodChannel(binding.binaryMessenger, "evtetra_agent").setMethodCallHandler { call, result ->
            when (call.method) {
                "setup" -> {
                    val key = call.argument<String>("key")
                    val url = call.argument<String>("reportingUrl")
                    if (key == null || url == null) return@setMethodCallHandler result.error("setup", "key and reportingUrl are needed", null)
                    if (EvtetraAgent.agentConfig == null) EvtetraAgent.agentConfig = AgentSettings()
                    EvtetraAgent.initialize(application, NetworkConfig(key, url))
                    result.success(null)
                }
                "setView" -> {
                    EvtetraAgent.view = call.argument<String>("viewName")
                    result.success(null)
                }
                "setUserID" -> { EvtetraAgent.userProfile.userId = call.argument("userID"); result.success(null) }
                "setUserName" -> { EvtetraAgent.userProfile.userName = call.argument("userName"); result.success(null) }
                "setUserEmail" -> { EvtetraAgent.userProfile.userEmail = call.argument("userEmail"); result.success(null) }
                "reportEvent" -> reportEvent(call, result)
                else -> result.notImplemented()
            }
        }
    }

    private fun reportEvent(call: MethodCall, result: MethodChannel.Result) {
        val name = call.argument<String>("eventName")
        val sender = EvtetraAgent.extraSender
        val session = EvtetraAgent.sessionId
        if (name.isNullOrEmpty() || sender == null || session == null) {
            return result.error("reportEvent", if (sender == null) "the agent is not set up" else "eventName is needed", null)
        }
        val event = AnalyticsEvent(EventType.CUSTOM, call.argument<Number>("startTime")?.toLong() ?: System.currentTimeMillis(),
            EvtetraAgent.eventSender?.appKey, session, call.argument<Number>("duration")?.toLong() ?: 0L, EvtetraAgent.appProfile,
            EvtetraAgent.deviceProfile, ConnectionProfile(null, null, null), EvtetraAgent.userProfile)
        event.putParam("cen", name)
        (call.argument<String>("viewName") ?: EvtetraAgent.view)?.let { event.setViewName(it) }
        call.argument<Number>("customMetric")?.let { event.putParam("cm", it.toString()) }
        call.argument<Map<String, Any?>>("meta")?.forEach { (key, value) -> event.putMeta(key, value.toString()) }
        sender.sendEvent(event)
        result.success(null)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
}
