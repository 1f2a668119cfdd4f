/*
 * Stand-in for the Flutter embedding's PluginRegistry: only its ActivityResultListener, through
 * which the host activity hands activity results to whoever waits for one.
 */
package io.flutter.plugin.common;

import android.content.Intent;

public interface PluginRegistry {
    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
