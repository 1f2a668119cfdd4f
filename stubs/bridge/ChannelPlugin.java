/*
 * Stand-in for the analytics SDK's Flutter plugin (not served): attached to an engine, it opens
 * its method channel on the engine's messenger; the SDK's callbacks send their results to the
 * Flutter side over it. The Flutter side's "init" starts the SDK as its init does: the session
 * counting lifecycle callbacks (LifecycleDispatcher on a StatsCore) are registered with the
 * application, and the host activity, already started, is counted as started.
 */
package bridge;

import android.app.Activity;
import android.app.Application;
import app.lifecycle.LifecycleDispatcher;
import app.runtime.SessionTracker;
import app.runtime.StatsCore;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformViewsController;
import java.util.Collections;

public class ChannelPlugin implements FlutterPlugin {
    public MethodChannel channel;
    public StatsCore core;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), "countly_flutter");
        channel.setMethodCallHandler((call, result) -> {
            if (!"init".equals(call.method)) {
                result.notImplemented();
                return;
            }
            if (core == null) {
                core = new StatsCore(new SessionTracker(false), Collections.emptyList());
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

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel = null;
    }
}
