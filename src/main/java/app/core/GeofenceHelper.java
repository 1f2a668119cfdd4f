package app.core;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.BaseBundle;

import com.pelteno.insider.Insider;

import java.util.ArrayList;
import java.util.Objects;

public abstract class GeofenceHelper {
    public static Context appContext;
    public static boolean geofenceReady;
    public static Activity activity;

    public static W9.c buildGeofencingRequest(ArrayList<Q9.o_2> geofenceList) {
        W9.c geofencingRequest = null;
        try {
            ArrayList arrayList = new ArrayList();
            for (Q9.o_2 geofence : geofenceList) {
                com.google.android.gms.common.internal.I_2.a("Geofence must be created using Geofence.Builder.", geofence instanceof Q9.o_2);
                arrayList.add(geofence);
            }
            com.google.android.gms.common.internal.I_2.a("No geofence has been added to this request.", !arrayList.isEmpty());
            geofencingRequest = new W9.c(0, null, new ArrayList(arrayList));
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return geofencingRequest;
    }

    public static void requestGeofenceUpdates(Q9.a_2 client, com.pelteno.insider.K_2 onCompleteListener) {
        try {
            ArrayList idsToRemove = GeofenceManager.loadPendingGeofenceRemovals(appContext);
            if (idsToRemove.isEmpty()) {
                return;
            }
            u9.o_2 builder = u9.o_2.b();
            builder.d = new I0.Q_2(idsToRemove);
            builder.c = 2425;
            ca.o_2 task = client.c(1, builder.a());
            task.n(activity, new com.pelteno.insider.a_2(onCompleteListener, 2));
            Activity activity = GeofenceHelper.activity;
            Insider insider = Insider.Instance;
            Objects.requireNonNull(insider);
            task.l(activity, new com.pelteno.insider.a_2(insider, 3));
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public static boolean registerGeofences(Context context, Activity activity, ArrayList<Location> locationList) {
        try {
            GeofenceHelper.appContext = context;
            GeofenceHelper.activity = activity;
            ArrayList geofences = toGeofences(locationList);
            if (geofences.isEmpty()) {
                return geofenceReady;
            }
            W9.c request = buildGeofencingRequest(geofences);
            if (request == null) {
                return geofenceReady;
            }
            try {
                Context clientContext = appContext;
                int locationApiField = W9.f.a;
                Q9.a_2 client = new Q9.a_2(clientContext, null, Q9.a_2.k, t9.b_2.n3, t9.d.c);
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
            for (Location location : locations) {
                BaseBundle bundle = location.getExtras();
                String identifier = String.valueOf(bundle.getString("identifier"));
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                int radius = bundle.getInt("radius");
                EventLogger.log(com.pelteno.insider.T0_2.buildGeofences, 4, new Object[]{latitude, longitude, identifier});
                W9.b_2 geofence = new W9.b_2();
                geofence.b = 3;
                geofence.c = -1L;
                geofence.d = -1;
                geofence.a = identifier;
                geofence.b(latitude, longitude, radius);
                geofence.c = -1L;
                geofence.b = 3;
                geofences.add(geofence.a());
                geofenceIdentifiers.add(identifier);
            }
            GeofenceManager.savePendingGeofenceRemovals(appContext, geofenceIdentifiers);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return geofences;
    }

}
