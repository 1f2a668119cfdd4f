/*
 * Stands for the FlutterFire Messaging plugin's background runner (not served): b() starts its
 * background engine, once the loader is ready, with the start arguments and the Dart callback that
 * handles messages in the background.
 */
package io.flutter.plugins.firebase.messaging;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterShellArgs;
import io.flutter.embedding.engine.loader.FlutterLoader;

public class FlutterFirebaseMessagingBackgroundExecutor {
    public FlutterEngine backgroundFlutterEngine;
    public FlutterShellArgs shellArgs;
    public long callbackHandle;

    public static void b(FlutterFirebaseMessagingBackgroundExecutor executor, FlutterLoader loader, FlutterShellArgs shellArgs, long callbackHandle) {
        if (executor.backgroundFlutterEngine != null) {
            return;
        }
        executor.backgroundFlutterEngine = new FlutterEngine(loader.context);
        executor.shellArgs = shellArgs;
        executor.callbackHandle = callbackHandle;
    }
}
