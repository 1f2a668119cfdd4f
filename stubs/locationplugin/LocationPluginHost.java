/*
 * Stand-in for the geolocator plugin's host (outside code): the location service once connected,
 * the plugin state it hands the service, and the client that uses the service.
 */
package locationplugin;

import com.baseflow.geolocator.GeolocatorLocationService;

public class LocationPluginHost {
    public GeolocatorLocationService locationService;
    public Object pluginState;
    public LocationServiceClient locationClient;
}
