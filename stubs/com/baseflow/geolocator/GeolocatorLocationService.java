/*
 * Stand-in for the geolocator Flutter plugin's foreground location service (outside code, not
 * served): c counts the Flutter engines connected to it, e is the activity it serves, f the
 * plugin state its host hands it; binding returns its LocationServiceBinder.
 */
package com.baseflow.geolocator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import locationplugin.LocationServiceBinder;

public class GeolocatorLocationService extends Service {
    public int c;
    public Object e;
    public Object f;

    @Override
    public IBinder onBind(Intent intent) {
        return new LocationServiceBinder(this);
    }
}
