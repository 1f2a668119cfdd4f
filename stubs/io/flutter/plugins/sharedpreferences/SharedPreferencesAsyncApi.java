/*
 * Stand-in for the shared_preferences Flutter plugin's async API (outside code, not served):
 * Companion.h() is the codec its channels use, here the Flutter stand-in's JSON codec.
 */
package io.flutter.plugins.sharedpreferences;

import io.flutter.plugin.common.JSONMethodCodec;

public interface SharedPreferencesAsyncApi {
    Companion Companion = new Companion();

    final class Companion {
        public Object h() {
            return JSONMethodCodec.INSTANCE;
        }
    }
}
