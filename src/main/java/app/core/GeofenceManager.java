/*
 * Keeps the identifiers of the geofences last registered, so that the next registration first
 * removes them from the Play services client: a JSON array in the app's "geofences" preferences.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class GeofenceManager {
    private static final String KEY = "pending_geofence_removals";

    public static ArrayList<String> loadPendingGeofenceRemovals(Context context) throws JSONException {
        JSONArray ids = new JSONArray(context.getSharedPreferences("geofences", Context.MODE_PRIVATE).getString(KEY, "[]"));
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < ids.length(); i++) list.add(ids.getString(i));
        return list;
    }

    public static void savePendingGeofenceRemovals(Context context, ArrayList<String> ids) {
        context.getSharedPreferences("geofences", Context.MODE_PRIVATE).edit().putString(KEY, new JSONArray(ids).toString()).apply();
    }
}
