/*
 * Stand-in for the geolocator plugin's location stream handler (outside code): the service it
 * takes its updates from.
 */
package locationplugin;

import com.baseflow.geolocator.GeolocatorLocationService;

public class LocationServiceClient {
    public GeolocatorLocationService locationService;
}
