/*
 * Reference-counts users of the shared HERE SDK engine. acquire increments the count and builds
 * the engine, and release decrements it and disposes the engine once no holders remain. Each
 * acquire must be paired with one release, as the lifecycle observer does on create and destroy.
 */
package app.auto

import android.content.Context
import android.util.Log
import com.here.sdk.core.engine.AuthenticationMode
import com.here.sdk.core.engine.SDKNativeEngine
import com.here.sdk.core.engine.SDKOptions
import com.here.sdk.core.errors.InstantiationErrorException

object HereSdkInitializer {
    // Number of active users of the shared HERE SDK engine
    var referenceCount = 0

    fun acquire(context: Context?) {
        Log.d("f", "start lifecycle service")
        referenceCount++
        if (SDKNativeEngine.getSharedInstance() != null && referenceCount != 1) {
            Log.d("f", "return here sdk already initialized")
            return
        }
        val authenticationMode = AuthenticationMode.withKeySecret(
            "YOUR_ACCESS_KEY_ID",
            "YOUR_ACCESS_KEY_SECRET"
        )
        val sDKOptions = SDKOptions(authenticationMode)
        // A null context gives a null code here, and the non-null assertion below then throws. A
        // missing key gives an empty string, so no political view is set.
        val countryCode = context?.getSharedPreferences("FlutterSharedPreferences", 0)?.getString("flutter.countryCode", "")
        if (countryCode == "TR") {
            Log.d("f", "set political view")
            sDKOptions.politicalView = "TUR"
        }
        sDKOptions.actionOnCacheLock = SDKOptions.ActionOnCacheLock.KILL_LOCKING_APP
        try {
            Log.d("f", "initialize here sdk")
            SDKNativeEngine.makeSharedInstance(context!!, sDKOptions)
        } catch (e: InstantiationErrorException) {
            Log.d("f", "error initialize here sdk")
            throw RuntimeException("Initialization of HERE SDK failed: " + e.error.name)
        }
    }

    fun release() {
        referenceCount--
        if (referenceCount > 0) return
        SDKNativeEngine.getSharedInstance()?.let {
            Log.d("f", "dispose here sdk")
            it.dispose()
            SDKNativeEngine.setSharedInstance(null)
        }
    }
}
