/*
 * Implements ActivityProvider by forwarding each getScreen call unchanged to the ActivityHost
 * passed to the constructor.
 */
package app.kyc.wrapper

import android.app.Activity
import com.google.android.gms.internal.measurement.j2_2
import provider.ActivityHost
import provider.ActivityProvider
import screen.Screen

class ActivityDelegate(host: ActivityHost) : ActivityProvider {
    val delegate: ActivityProvider = host

    val cache = j2_2(13)

    override fun getScreen(activity: Activity): Screen? {
        return delegate.getScreen(activity)
    }
}
