/*
 * Stand-in for the firebase_core Flutter plugin's registry of Firebase plugins (not served): the
 * constants each registered plugin gives for a Firebase app, collected by plugin channel name.
 */
package io.flutter.plugins.firebase.core;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;

public class FlutterFirebasePluginRegistry {
    static final Map<String, Map<String, Object>> constants = new HashMap<>();

    public static void b(FirebaseApp app, TaskCompletionSource source) {
        source.setResult(new HashMap<>(constants));
    }
}
