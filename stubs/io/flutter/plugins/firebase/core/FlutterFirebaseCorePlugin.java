/*
 * Stand-in for the firebase_core Flutter plugin (not served): only its app deletion, which deletes
 * the named Firebase app and completes the caller's task (with the failure when there is no such
 * app).
 */
package io.flutter.plugins.firebase.core;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

public class FlutterFirebaseCorePlugin {
    public static void j(TaskCompletionSource source, String name) {
        try {
            FirebaseApp.getInstance(name).delete();
            source.setResult(null);
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
