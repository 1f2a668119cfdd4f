/*
 * Stands for the FlutterFire Messaging plugin (not served): p() is its auto-init setting, which
 * takes "enabled" from the call's arguments and answers the setting now in force.
 */
package io.flutter.plugins.firebase.messaging;

import java.util.HashMap;
import java.util.Map;
import tasks.TaskCompleter;

public class FlutterFirebaseMessagingPlugin {
    public boolean autoInitEnabled = true;

    public static void p(FlutterFirebaseMessagingPlugin plugin, Map<String, Object> arguments, TaskCompleter completer) {
        Object enabled = arguments.get("enabled");
        if (enabled instanceof Boolean) {
            plugin.autoInitEnabled = (Boolean) enabled;
        }
        HashMap<String, Object> result = new HashMap<>();
        result.put("isAutoInitEnabled", plugin.autoInitEnabled);
        completer.setResult(result);
    }
}
