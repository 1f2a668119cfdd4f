/*
 * Stand-in for the firebase_core Flutter plugin (not served): its app deletion, which deletes the
 * named Firebase app and completes the caller's task (with the failure when there is no such app),
 * and its app initialization (m), which starts the app the options name in the plugin's context.
 */
package io.flutter.plugins.firebase.core;

import android.content.Context;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import firebasecore.OptionsMessage;
import tasks.TaskCompleter;

public class FlutterFirebaseCorePlugin {
    public Context applicationContext;

    public static void m(FlutterFirebaseCorePlugin plugin, OptionsMessage message, TaskCompleter completer) {
        FirebaseOptions options = new FirebaseOptions.Builder()
                .setApiKey(message.getApiKey())
                .setApplicationId(message.getAppId())
                .setProjectId(message.getProjectId())
                .build();
        FirebaseApp app = FirebaseApp.initializeApp(plugin.applicationContext, options, message.getAppName());
        completer.setResult(app.getName());
    }

    public static void j(TaskCompletionSource source, String name) {
        try {
            FirebaseApp.getInstance(name).delete();
            source.setResult(null);
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
