/*
 * Stand-in for the in-app review Flutter plugin (not served): attached to an engine, it opens its
 * method channel; "requestReview" asks the Play Store's review service for a review flow through
 * the app's review client and answers once the store has handed the flow back (success) or the
 * request failed (error). Other methods are not implemented.
 */
package reviewplugin;

import android.os.Handler;
import android.os.Looper;
import inappreview.ReviewClient;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

public class InAppReviewPlugin implements FlutterPlugin {
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        ReviewClient client = new ReviewClient(binding.getApplicationContext());
        Handler main = new Handler(Looper.getMainLooper());
        new MethodChannel(binding.getBinaryMessenger(), "dev.britannio.in_app_review").setMethodCallHandler((call, result) -> {
            if (!"requestReview".equals(call.method)) {
                result.notImplemented();
                return;
            }
            client.requestReviewFlow()
                .addSuccessListener(main::post, flow -> result.success(null))
                .addFailureListener(main::post, failure -> result.error("error", failure.getMessage(), null));
        });
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
