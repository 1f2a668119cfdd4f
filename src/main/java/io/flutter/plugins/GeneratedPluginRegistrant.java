/*
 * Attaches the app's own Flutter plugins to an engine. The Flutter activity runs it by name from
 * configureFlutterEngine; the engine's registry attaches each plugin class once.
 */
package io.flutter.plugins;

import barcode.scan.BarcodeScanPlugin;
import com.signify.hue.flutterreactiveble.ReactiveBlePlugin;
import dorrodor.plugin.DorroDorPlugin;
import io.flutter.embedding.engine.FlutterEngine;
import jailbreak.JailbreakPlugin;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new JailbreakPlugin());
        flutterEngine.getPlugins().add(new DorroDorPlugin());
        flutterEngine.getPlugins().add(new BarcodeScanPlugin());
        flutterEngine.getPlugins().add(new ReactiveBlePlugin());
        flutterEngine.getPlugins().add(new app.peltedor.flutter.PeltedorFlutterPlugin());
        flutterEngine.getPlugins().add(new sensors.SensorsPlugin());
        flutterEngine.getPlugins().add(new bridge.ChannelPlugin());
        flutterEngine.getPlugins().add(new agentplugin.EvtetraAgentPlugin());
        flutterEngine.getPlugins().add(new pushplugin.InsiderPlugin());
        flutterEngine.getPlugins().add(new reviewplugin.InAppReviewPlugin());
        flutterEngine.getPlugins().add(new es.antonborri.home_widget.HomeWidgetPlugin());
    }
}
