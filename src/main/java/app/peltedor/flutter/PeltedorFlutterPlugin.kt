/*
 * Offers the story SDK's views to Flutter as platform views: the vertical feed's group bar
 * (ZentaBexBarPlatformView), the story player (StoryPlayerPlatformView) and the vertical feed
 * (ZentaBexPlatformView), each made from its creation arguments with its own method channel
 * "<view type>/<view id>".
 */
package app.peltedor.flutter

import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class PeltedorFlutterPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val messenger = binding.binaryMessenger
        val registry = binding.platformViewRegistry
        registry.registerViewFactory(ZentaBexBarPlatformView.VIEW_TYPE, object : PlatformViewFactory(null) {
            override fun create(context: Context, viewId: Int, args: Any?): PlatformView = ZentaBexBarPlatformView(context, messenger, viewId, args)
        })
        registry.registerViewFactory(StoryPlayerPlatformView.VIEW_TYPE, object : PlatformViewFactory(null) {
            override fun create(context: Context, viewId: Int, args: Any?): PlatformView = StoryPlayerPlatformView(context, messenger, viewId, args)
        })
        registry.registerViewFactory(ZentaBexPlatformView.VIEW_TYPE, object : PlatformViewFactory(null) {
            override fun create(context: Context, viewId: Int, args: Any?): PlatformView = ZentaBexPlatformView(context, messenger, viewId, args)
        })
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }
}
