/*
 * Stand-in for the firebase_performance Flutter plugin (not served): its answer when Firebase core
 * is set up again, which stops the traces and HTTP metrics it holds and completes the caller's task.
 */
package io.flutter.plugins.firebase.performance;

import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.HashMap;
import java.util.Map;

public class FlutterFirebasePerformancePlugin {
    final Map<Integer, Object> traces = new HashMap<>();

    public static void f(FlutterFirebasePerformancePlugin plugin, TaskCompletionSource source) {
        plugin.traces.clear();
        source.setResult(null);
    }
}
