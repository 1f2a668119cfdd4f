/*
 * Offers the barcode scanner to Flutter as a platform view of type "barcode_scan/scanner_view".
 * Its creation arguments may name the formats to look for ({"formats": ["QR_CODE", ...]}); each
 * view reports on its own channel "barcode_scan/scanner_view_<id>": "onScan" with {code, format}
 * for the first barcode it decodes, or "onCameraError" when the device has no back camera or it
 * cannot be opened.
 */
package barcode.scan;

import android.content.Context;
import android.util.Log;
import android.view.View;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BarcodeScanPlugin implements FlutterPlugin {
    public static final String VIEW_TYPE = "barcode_scan/scanner_view";

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        BinaryMessenger messenger = binding.getBinaryMessenger();
        // Each platform view gets its own MethodChannel, named from VIEW_TYPE and the view id. Id
        // 3, for example, gives "barcode_scan/scanner_view_3", so events from two scanners on
        // screen never mix.
        binding.getPlatformViewRegistry().registerViewFactory(VIEW_TYPE, new PlatformViewFactory(null) {
            @Override
            public PlatformView create(Context context, int viewId, Object args) {
                return new ScannerPlatformView(context, new MethodChannel(messenger, VIEW_TYPE + "_" + viewId), args);
            }
        });
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }

    static final class ScannerPlatformView implements PlatformView, ScanListener {
        private final BarcodeScannerView view;
        private final MethodChannel channel;

        ScannerPlatformView(Context context, MethodChannel channel, Object args) {
            this.channel = channel;
            view = new BarcodeScannerView(context) { };
            // If args is not a Map, or has no List under "formats", view.formats is left as the
            // view set it.
            Object formats = args instanceof Map ? ((Map<?, ?>) args).get("formats") : null;
            if (formats instanceof List) {
                List<BarcodeFormat> chosen = new ArrayList<>();
                for (Object name : (List<?>) formats) {
                    // Each name must match a BarcodeFormat constant exactly. valueOf throws
                    // IllegalArgumentException for an unknown name, and a non-String entry fails
                    // the cast, so one bad entry aborts building the view.
                    chosen.add(BarcodeFormat.valueOf((String) name));
                }
                view.formats = chosen;
            }
            view.setupDecodeHints();
            // The listener is set before startCamera, so a barcode decoded as soon as the camera
            // runs has somewhere to go.
            view.listener = this;
            boolean started;
            // A RuntimeException while opening the camera is logged and handled the same as
            // startCamera returning false. Either way Dart gets one onCameraError instead of a
            // crash.
            try {
                started = view.startCamera();
            } catch (RuntimeException e) {
                Log.e("BarcodeScanPlugin", "Could not open the camera", e);
                started = false;
            }
            if (!started) {
                channel.invokeMethod("onCameraError", null);
            }
        }

        @Override
        public void handleResult(Result result) {
            // The result is sent as the decoded text and the format's enum name, for example
            // {code: "12345", format: "EAN_13"}.
            Map<String, Object> scan = new HashMap<>();
            scan.put("code", result.getText());
            scan.put("format", result.getBarcodeFormat().name());
            channel.invokeMethod("onScan", scan);
        }

        @Override
        public View getView() {
            return view;
        }

        @Override
        public void dispose() {
            // The listener is cleared before the camera stops, so later results no longer reach
            // this view's channel.
            view.listener = null;
            view.stopCamera();
        }
    }
}
