/*
 * Test helper that plays the Flutter side over the engine stand-in's messenger: calls the app's
 * channels and records what the app sends.
 */
package com.synomex.toggmobile

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterSide(private val engine: FlutterEngine) {
    /** Calls the app sent, as "channel method arguments". */
    val received = mutableListOf<Pair<String, MethodCall>>()

    init {
        engine.dartExecutor.setFlutterSideFallback { channel, message ->
            received += channel to io.flutter.plugin.common.JSONMethodCodec.INSTANCE.decodeMethodCall(message)
        }
    }

    /** Outcome of one call: ("success", value), ("error", code) or ("notImplemented", null). */
    fun call(channel: String, method: String, arguments: Any? = null): Pair<String, Any?> {
        var outcome: Pair<String, Any?>? = null
        MethodChannel(engine.dartExecutor.flutterSideMessenger, channel)
            .invokeMethod(method, arguments, object : MethodChannel.Result {
                override fun success(result: Any?) { outcome = "success" to result }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                    outcome = "error" to errorCode
                }
                override fun notImplemented() { outcome = "notImplemented" to null }
            })
        return outcome ?: ("pending" to null)
    }
}
