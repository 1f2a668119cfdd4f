/*
 * Answers the method calls of the three channels that MainActivity registers; the kind picks the
 * channel: 0 app.channel.shared.data (the link kept while the channel was not ready; initNetwork,
 * and the KYC flow started with a token or with email and password, whose activity result,
 * request code 101, is the reply),
 * 1 webview_version_check_channel (the installed WebView's package version),
 * 2 here.sdk.restart.channel (disposes the shared HERE engine and makes it anew).
 * Any other method is answered with notImplemented.
 */
package channels

import android.content.Intent
import android.webkit.WebView
import app.amani.helpers.KycLauncher
import app.auto.HereSdkInitializer
import com.here.sdk.core.engine.SDKNativeEngine
import com.synomex.toggmobile.MainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry

class ChannelCallHandler(private val activity: MainActivity, private val kind: Int) :
    MethodChannel.MethodCallHandler, PluginRegistry.ActivityResultListener {
    /** The KYC call waiting for the KYC screen's result. */
    private var pendingKyc: MethodChannel.Result? = null

    init {
        if (kind == 0) activity.addActivityResultListener(this)
    }

    /** Replies to the waiting KYC call with the result code and the result's extras. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val result = pendingKyc ?: return false
        if (requestCode != 101) return false
        pendingKyc = null
        val extras = data?.extras
        result.success(mapOf("resultCode" to resultCode) + (extras?.keySet()?.associateWith { extras.get(it) } ?: emptyMap()))
        return true
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (kind) {
            0 -> when (call.method) {
                // Hands the waiting link over once and forgets it.
                "getPendingLink" -> {
                    val link = activity.pendingLink
                    activity.pendingLink = null
                    result.success(link?.toString())
                }
                "initNetwork" -> {
                    KycLauncher.initNetwork(activity, call.argument<String>("baseUrl"))
                    result.success(true)
                }
                "startKycSteps" -> {
                    KycLauncher.startKycSteps(activity, call.argument("id"), call.argument("token"),
                        call.argument("dateOfBirth"), call.argument("dateOfExpire"), call.argument("passportNumber"),
                        call.argument("locationStatus"), call.argument("language"), call.argument("customerEmail"),
                        call.argument("customerPhoneNumber"), call.argument("customerFullName"))
                    pendingKyc = result
                }
                "startKycWithCredentials" -> {
                    KycLauncher.startKycWithCredentials(activity, call.argument("id"), call.argument("email"),
                        call.argument("password"), call.argument("dateOfBirth"), call.argument("dateOfExpire"),
                        call.argument("passportNumber"), call.argument("locationStatus"), call.argument("language"),
                        call.argument("customerEmail"), call.argument("customerPhoneNumber"), call.argument("customerFullName"))
                    pendingKyc = result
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
