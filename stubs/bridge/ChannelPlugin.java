/*
 * Stand-in for the analytics SDK's Flutter plugin (not served): attached to an engine, it opens
 * its method channel on the engine's messenger; the SDK's callbacks send their results to the
 * Flutter side over it. The Flutter side's "init" starts the SDK as its init does: the session
 * counting lifecycle callbacks (LifecycleDispatcher on a StatsCore) are registered with the
 * application, and the host activity, already started, is counted as started; its data (a JSON
 * array: server URL, app key) names the SDK's server, which the sessions are reported to
 * (SessionTracker). "remoteConfigUpdate" has the SDK fetch the remote config from that server
 * (/o/sdk?method=rc) and keep it; the outcome (null, else the error) goes to the SDK's
 * remote-config callback, ActionAdapter kind 0.
 */
package bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import app.lifecycle.LifecycleDispatcher;
import app.runtime.ActionAdapter;
import app.runtime.RemoteConfigCallback;
import app.runtime.SessionTracker;
import app.runtime.StatsCore;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformViewsController;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelPlugin implements FlutterPlugin {
    public MethodChannel channel;
    public StatsCore core;
    public String serverUrl, appKey;
    public JSONObject remoteConfig;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), "countly_flutter");
        channel.setMethodCallHandler((call, result) -> {
            if ("remoteConfigUpdate".equals(call.method)) {
                updateRemoteConfig(new ActionAdapter(this, 0));
                result.success(null);
                return;
            }
            if (!"init".equals(call.method)) {
                result.notImplemented();
                return;
            }
            if (call.argument("data") != null) {
                try {
                    JSONArray data = new JSONArray((String) call.argument("data"));
                    serverUrl = data.getString(0);
                    appKey = data.getString(1);
                } catch (Exception e) {
                    result.error("init", e.getMessage(), null);
                    return;
                }
            }
            if (core == null) {
                core = new StatsCore(new SessionTracker(false, serverUrl, appKey), Collections.emptyList());
                LifecycleDispatcher dispatcher = new LifecycleDispatcher(core);
                ((Application) binding.getApplicationContext()).registerActivityLifecycleCallbacks(dispatcher);
                Activity host = ((PlatformViewsController) binding.getPlatformViewRegistry()).getActivity();
                if (host != null) {
                    dispatcher.onActivityStarted(host);
                }
            }
            result.success("initialized: success");
        });
    }

    // Fetched on a thread of its own; the callback is told on the main thread.
    private void updateRemoteConfig(RemoteConfigCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (serverUrl == null) {
            main.post(() -> callback.onConfigUpdated("the SDK is not initialized with a server"));
            return;
        }
        new Thread(() -> {
            String error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + "/o/sdk?method=rc&app_key="
                    + URLEncoder.encode(appKey, "UTF-8")).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    remoteConfig = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                error = String.valueOf(e);
            }
            String outcome = error;
            main.post(() -> callback.onConfigUpdated(outcome));
        }).start();
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel = null;
    }
}
