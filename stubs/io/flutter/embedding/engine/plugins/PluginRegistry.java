/*
 * Stand-in for the Flutter embedding's engine plugin registry: adds a plugin to the engine and
 * attaches it, once per plugin class, as the real registry does.
 */
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {
    void add(FlutterPlugin plugin);

    boolean has(Class<? extends FlutterPlugin> pluginClass);

    FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass);
}
