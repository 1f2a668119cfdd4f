/*
 * Stand-in for the Flutter embedding's PlatformViewFactory: makes a platform view for a view id
 * and the creation arguments the Flutter side sent.
 */
package io.flutter.plugin.platform;

import android.content.Context;
import io.flutter.plugin.common.MessageCodec;

public abstract class PlatformViewFactory {
    public PlatformViewFactory(MessageCodec<Object> createArgsCodec) {
    }

    public abstract PlatformView create(Context context, int viewId, Object args);
}
