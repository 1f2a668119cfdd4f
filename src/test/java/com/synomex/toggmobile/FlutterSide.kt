/*
 * Test helper that plays the Flutter side over the engine stand-in's messenger: calls the app's
 * channels and records what the app sends.
 */
package com.synomex.toggmobile

import android.os.Looper
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.robolectric.Shadows.shadowOf

class FlutterSide(private val engine: FlutterEngine) {
    /** Calls the app sent, as "channel method arguments". */
    val received = mutableListOf<Pair<String, MethodCall>>()

    init {
        engine.dartExecutor.setFlutterSideFallback { channel, message ->
            // As the engine's messenger does, a send off the main thread fails in the sender's thread.
            check(Looper.myLooper() == Looper.getMainLooper()) { "$channel: sent off the main thread" }
            received += channel to io.flutter.plugin.common.JSONMethodCodec.INSTANCE.decodeMethodCall(message)
        }
    }

    /**
     * Outcome of one call: ("success", value), ("error", code) or ("notImplemented", null); with
     * wait, an answer the app gives later is waited for (the app working, 10 s at most).
     */
    @JvmOverloads
    fun call(channel: String, method: String, arguments: Any? = null, wait: Boolean = false): Pair<String, Any?> {
        var outcome: Pair<String, Any?>? = null
        MethodChannel(engine.dartExecutor.flutterSideMessenger, channel)
            .invokeMethod(method, arguments, object : MethodChannel.Result {
                override fun success(result: Any?) { outcome = "success" to result }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                    outcome = "error" to errorCode
                }
                override fun notImplemented() { outcome = "notImplemented" to null }
            })
        val deadline = System.currentTimeMillis() + 10_000
        while (wait && outcome == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return outcome ?: ("pending" to null)
    }
}
