/*
 * Stand-in for the home_widget Flutter plugin (es.antonborri.home_widget, not served): what it does
 * with a widget launch, an intent with its launch action that a widget's tap starts. On
 * "home_widget" it answers initiallyLaunchedFromHomeWidget with the URI of the widget launch that
 * started the host activity ("" for one without a URI, null when something else started it); a
 * widget launch reaching the running activity as a new intent goes to the Flutter side as an event
 * on "home_widget/updates" (its URI, else true) while the Flutter side listens there. Other
 * methods are not implemented.
 */
package es.antonborri.home_widget

import android.app.Activity
import android.content.Intent
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry

class HomeWidgetPlugin : FlutterPlugin, ActivityAware, EventChannel.StreamHandler, PluginRegistry.NewIntentListener {
    private var activity: Activity? = null
    private var events: EventChannel.EventSink? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        MethodChannel(binding.binaryMessenger, "home_widget").setMethodCallHandler { call, result ->
            if (call.method != "initiallyLaunchedFromHomeWidget") return@setMethodCallHandler result.notImplemented()
            val launch = activity?.intent?.takeIf { it.action == LAUNCH_ACTION }
            result.success(launch?.let { it.data?.toString() ?: "" })
        }
        EventChannel(binding.binaryMessenger, "home_widget/updates").setStreamHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
        binding.addOnNewIntentListener(this)
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        this.events = events
    }

    override fun onCancel(arguments: Any?) {
        events = null
    }

    override fun onNewIntent(intent: Intent): Boolean {
        val sink = events ?: return false
        if (intent.action == LAUNCH_ACTION) sink.success(intent.data?.toString() ?: true)
        return true
    }

    companion object {
        const val LAUNCH_ACTION = "es.antonborri.home_widget.action.LAUNCH"
    }
}
