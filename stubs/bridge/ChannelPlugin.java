/*
 * Stand-in for the analytics SDK's Flutter plugin (not served): attached to an engine, it opens
 * its method channel on the engine's messenger; the SDK's callbacks send their results to the
 * Flutter side over it.
 */
package bridge;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

public class ChannelPlugin implements FlutterPlugin {
    public MethodChannel channel;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), "countly_flutter");
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel = null;
    }
}
