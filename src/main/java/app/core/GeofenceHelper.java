/*
 * Registers circular geofences built from Location objects with Play services location APIs.
 * registerGeofences stores the context and activity in static fields and converts the locations
 * through toGeofences, which also saves their identifiers through GeofenceManager. It wraps the
 * result with buildGeofencingRequest and hands the client and request to requestGeofenceUpdates,
 * which removes the stored ids and attaches listeners. Every step reports exceptions to
 * Insider.Instance.putException instead of throwing. registerGeofences returns the static
 * geofenceReady flag, which none of these methods assign.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.BaseBundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.pelteno.insider.Insider;
import logging.SdkLogger;

import java.util.ArrayList;
import java.util.Objects;

public abstract class GeofenceHelper {
    public static Context appContext;
    public static boolean geofenceReady;
    public static Activity activity;

    /**
     * Returns null rather than throwing when the list is empty or holds a null element. Either
     * case makes a checkArgument fail, and the exception is reported and swallowed, so callers
     * must check for null.
     */
    public static GeofencingRequest buildGeofencingRequest(ArrayList<Geofence> geofenceList) {
        GeofencingRequest geofencingRequest = null;
        try {
            ArrayList arrayList = new ArrayList();
            for (Geofence geofence : geofenceList) {
                Preconditions.checkArgument(geofence instanceof Geofence, "Geofence must be created using Geofence.Builder.");
                arrayList.add(geofence);
            }
            Preconditions.checkArgument(!arrayList.isEmpty(), "No geofence has been added to this request.");
            geofencingRequest = new GeofencingRequest.Builder().setInitialTrigger(0).addGeofences(arrayList).build();
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return geofencingRequest;
    }

    public static void requestGeofenceUpdates(GeofencingClient client, com.pelteno.insider.K_2 onCompleteListener) {
        try {
            // Reads the identifiers that toGeofences saved earlier in the same registration. If
            // none are stored, the method returns before any listener is attached, so the callback
            // built by registerGeofences is not reached from here.
            ArrayList idsToRemove = GeofenceManager.loadPendingGeofenceRemovals(appContext);
            if (idsToRemove.isEmpty()) {
                return;
            }
            Task task = client.removeGeofences(idsToRemove);
            task.addOnCompleteListener(activity, new com.pelteno.insider.a_2(onCompleteListener, 2));
            // Both listeners are scoped to the stored activity, so the Tasks API drops them when
            // that activity stops.
            Activity activity = GeofenceHelper.activity;
            Insider insider = Insider.Instance;
            Objects.requireNonNull(insider);
            task.addOnFailureListener(activity, new com.pelteno.insider.a_2(insider, 3));
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public static boolean registerGeofences(Context context, Activity activity, ArrayList<Location> locationList) {
        try {
            // appContext must be set before toGeofences runs, because that method saves
            // identifiers against it.
            GeofenceHelper.appContext = context;
            GeofenceHelper.activity = activity;
            ArrayList geofences = toGeofences(locationList);
            // Both early returns skip the Play services call and report the geofenceReady flag
            // unchanged.
            if (geofences.isEmpty()) {
                return geofenceReady;
            }
            GeofencingRequest request = buildGeofencingRequest(geofences);
            if (request == null) {
                return geofenceReady;
            }
            try {
                Context clientContext = appContext;
                GeofencingClient client = LocationServices.getGeofencingClient(clientContext);
                requestGeofenceUpdates(client, new S4.o_2(23, client, request));
            } catch (Exception e) {
                Insider.Instance.putException(e);
            }
        } catch (Exception e2) {
            Insider.Instance.putException(e2);
        }
        return geofenceReady;
    }

    public static ArrayList toGeofences(ArrayList<Location> locations) {
        ArrayList geofences = new ArrayList<>();
        ArrayList<String> geofenceIdentifiers = new ArrayList<>();
        try {
            // An exception on any location, such as one without extras, stops the loop. Geofences
            // built so far are still returned, but no identifiers are saved.
            for (Location location : locations) {
                BaseBundle bundle = location.getExtras();
                // String.valueOf turns a missing identifier into the text "null", so all such
                // locations share that request id.
                String identifier = String.valueOf(bundle.getString("identifier"));
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                int radius = bundle.getInt("radius");
                SdkLogger.log(com.pelteno.insider.LogMessage.buildGeofences, 4, new Object[]{latitude, longitude, identifier});
                Geofence.Builder geofence = new Geofence.Builder().setLoiteringDelay(-1).setRequestId(identifier);
                geofence.setCircularRegion(latitude, longitude, radius);
                geofence.setExpirationDuration(-1L).setTransitionTypes(3);
                geofences.add(geofence.build());
                geofenceIdentifiers.add(identifier);
            }
            GeofenceManager.savePendingGeofenceRemovals(appContext, geofenceIdentifiers);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return geofences;
    }

}
