/*
 * Completion callback of the removal of the previous geofences (kind 23): once that task has
 * finished, the new geofencing request is added to the same client, its transitions delivered as
 * a broadcast to the app's own package; geofenceReady tells that the request was handed over.
 */
package S4;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.core.GeofenceHelper;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.Task;
import com.pelteno.insider.K_2;

public final class o_2 implements K_2 {
    private final GeofencingClient client;
    private final GeofencingRequest request;

    public o_2(int kind, Object client, Object request) {
        this.client = (GeofencingClient) client;
        this.request = (GeofencingRequest) request;
    }

    @Override
    public void onComplete(Task<?> task) {
        Context context = GeofenceHelper.appContext;
        Intent transitions = new Intent("geofence_transition").setPackage(context.getPackageName());
        client.addGeofences(request, PendingIntent.getBroadcast(context, 0, transitions,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
        GeofenceHelper.geofenceReady = true;
    }
}
