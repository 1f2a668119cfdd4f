/*
 * Stands for the FlutterFire Crashlytics plugin (not served): d() is its posted test crash, which
 * throws on the thread that runs it.
 */
package io.flutter.plugins.firebase.crashlytics;

public class FlutterFirebaseCrashlyticsPlugin {

    public static void d() {
        throw new RuntimeException("Crashlytics test crash");
    }
}
