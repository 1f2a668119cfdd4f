/*
 * Keeps the device's last known location for the document uploads: on creation it takes the
 * newest last-known fix of the GPS and network providers, when location permission is granted.
 * longitude and latitude keep the last coordinates sent, and stay 0.0 without any fix.
 */
package location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager

class LocationTracker(context: Context) {
    @JvmField var lastLocation: Location? = null
    @JvmField var longitude = 0.0
    @JvmField var latitude = 0.0

    init {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            lastLocation = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .mapNotNull { manager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
        }
    }
}
