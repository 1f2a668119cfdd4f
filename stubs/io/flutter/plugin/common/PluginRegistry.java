/*
 * Stand-in for the Flutter embedding's PluginRegistry: only its ActivityResultListener, through
 * which the host activity hands activity results to whoever waits for one, and its
 * NewIntentListener, through which the engine hands its plugins the host activity's new intents.
 */
package io.flutter.plugin.common;

import android.content.Intent;

public interface PluginRegistry {
    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface NewIntentListener {
        boolean onNewIntent(Intent intent);
    }
}
