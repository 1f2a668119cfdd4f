/*
 * Stand-in for the Flutter embedding's ActivityPluginBinding: hands an ActivityAware plugin the
 * host activity and takes its listener for the new intents that activity gets.
 */
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import io.flutter.plugin.common.PluginRegistry;

public interface ActivityPluginBinding {
    Activity getActivity();

    void addOnNewIntentListener(PluginRegistry.NewIntentListener listener);
}
