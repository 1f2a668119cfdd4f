/*
 * Whether Play services is being updated on this device.
 */
package availability;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesUtilLight;

public final class PlayServicesUtil {
    public static boolean isUpdating(Context context) {
        return GooglePlayServicesUtilLight.isPlayServicesPossiblyUpdating(context, 18);
    }
}
