/*
 * Stands for the FlutterFire Crashlytics plugin (not served): d() is its posted test crash, which
 * throws on the thread that runs it; e() answers the plugin's constants for an app (whether
 * collection is on).
 */
package io.flutter.plugins.firebase.crashlytics;

import firebasecore.OptionsMessage;
import java.util.HashMap;
import tasks.TaskCompleter;

public class FlutterFirebaseCrashlyticsPlugin {
    public boolean collectionEnabled = true;

    public static void e(FlutterFirebaseCrashlyticsPlugin plugin, TaskCompleter completer, OptionsMessage app) {
        HashMap<String, Object> constants = new HashMap<>();
        constants.put("isCrashlyticsCollectionEnabled", plugin.collectionEnabled);
        completer.setResult(constants);
    }

    public static void d() {
        throw new RuntimeException("Crashlytics test crash");
    }
}
