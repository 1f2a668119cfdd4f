/*
 * Stand-in for the push/marketing SDK's Flutter plugin (not served): attached to an engine, it
 * opens its method channel. "init" {partnerName} starts the SDK (Insider.init) with the host
 * activity; "startTrackingGeofence" fetches the places to watch from the SDK's geofence endpoint
 * (the SDK preferences' insider_geofence: a JSON array of {identifier, latitude, longitude,
 * radius}) and registers them (GeofenceHelper). Other methods are not implemented.
 */
package pushplugin;

import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.os.Bundle;
import app.core.GeofenceHelper;
import com.pelteno.insider.E0_2;
import com.pelteno.insider.Insider;
import com.pelteno.insider.RequestSender;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformViewsController;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

public class InsiderPlugin implements FlutterPlugin {
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        Application app = (Application) binding.getApplicationContext();
        new MethodChannel(binding.getBinaryMessenger(), "flutter_insider").setMethodCallHandler((call, result) -> {
            Activity host = ((PlatformViewsController) binding.getPlatformViewRegistry()).getActivity();
            if ("init".equals(call.method) && call.argument("partnerName") != null) {
                Insider.Instance.init(app, call.argument("partnerName"), host);
                result.success(null);
            } else if ("init".equals(call.method)) {
                result.error("init", "partnerName is needed", null);
            } else if ("startTrackingGeofence".equals(call.method)) {
                try {
                    JSONArray places = new JSONArray(RequestSender.exchange(E0_2.a0(app, "insider_geofence"), null, false).b);
                    ArrayList<Location> locations = new ArrayList<>();
                    for (int i = 0; i < places.length(); i++) {
                        JSONObject place = places.getJSONObject(i);
                        Location location = new Location("insider");
                        location.setLatitude(place.getDouble("latitude"));
                        location.setLongitude(place.getDouble("longitude"));
                        Bundle extras = new Bundle();
                        extras.putString("identifier", place.optString("identifier", null));
                        extras.putInt("radius", place.optInt("radius"));
                        location.setExtras(extras);
                        locations.add(location);
                    }
                    GeofenceHelper.registerGeofences(app, host, locations);
                    result.success(null);
                } catch (Exception e) {
                    Insider.Instance.putException(e);
                    result.error("startTrackingGeofence", String.valueOf(e), null);
                }
            } else {
                result.notImplemented();
            }
        });
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
