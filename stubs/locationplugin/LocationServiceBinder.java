/*
 * Stand-in for the geolocator plugin's local binder (outside code): hands the bound location
 * service to its client in the same process.
 */
package locationplugin;

import android.os.Binder;

import com.baseflow.geolocator.GeolocatorLocationService;

public class LocationServiceBinder extends Binder {
    public final GeolocatorLocationService service;

    public LocationServiceBinder(GeolocatorLocationService service) {
        this.service = service;
    }
}
