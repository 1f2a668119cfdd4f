/*
 * Stand-in for the webview_flutter plugin's JavaScript channel (not served): a message the page
 * posts on the named channel goes to the Flutter side as "postMessage".
 */
package io.flutter.plugins.webviewflutter;

import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;
import java.util.Map;

public class JavaScriptChannel {
    final MethodChannel channel;
    final String name;

    public JavaScriptChannel(MethodChannel channel, String name) {
        this.channel = channel;
        this.name = name;
    }

    public static void a(JavaScriptChannel channel, String message) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("channelName", channel.name);
        arguments.put("message", message);
        channel.channel.invokeMethod("postMessage", arguments);
    }
}
