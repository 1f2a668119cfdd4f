/*
 * Stand-in for the Flutter embedding's ActivityAware: a plugin that the engine attaches to the
 * activity hosting it, and detaches when that activity goes.
 */
package io.flutter.embedding.engine.plugins.activity;

public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
