/*
 * Stand-in for the Flutter embedding's PlatformChannel: only its DeviceOrientation values, the
 * four orientations the Flutter side knows.
 */
package io.flutter.embedding.engine.systemchannels;

public class PlatformChannel {
    public enum DeviceOrientation {
        PORTRAIT_UP,
        PORTRAIT_DOWN,
        LANDSCAPE_LEFT,
        LANDSCAPE_RIGHT
    }
}
