/*
 * Answers the method calls of the three channels that MainActivity registers; the kind picks the
 * channel: 0 app.channel.shared.data (the link kept while the channel was not ready),
 * 1 webview_version_check_channel (the installed WebView's package version),
 * 2 here.sdk.restart.channel (disposes the shared HERE engine and makes it anew).
 * Any other method is answered with notImplemented.
 */
package channels

import android.webkit.WebView
import app.auto.HereSdkInitializer
import com.here.sdk.core.engine.SDKNativeEngine
import com.synomex.toggmobile.MainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class ChannelCallHandler(private val activity: MainActivity, private val kind: Int) :
    MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (kind) {
            0 -> when (call.method) {
                // Hands the waiting link over once and forgets it.
                "getPendingLink" -> {
                    val link = activity.pendingLink
                    activity.pendingLink = null
                    result.success(link?.toString())
                }
                else -> result.notImplemented()
            }
            1 -> when (call.method) {
                "getWebViewVersion" -> result.success(WebView.getCurrentWebViewPackage()?.versionName)
                else -> result.notImplemented()
            }
            2 -> when (call.method) {
                "restartHereSdk" -> {
                    SDKNativeEngine.getSharedInstance()?.dispose()
                    SDKNativeEngine.setSharedInstance(null)
                    // The holders stay the same: one release, one acquire, which makes the engine
                    // again as the shared instance is gone.
                    HereSdkInitializer.release()
                    HereSdkInitializer.acquire(activity)
                    result.success(true)
                }
                else -> result.notImplemented()
            }
            else -> result.notImplemented()
        }
    }
}
