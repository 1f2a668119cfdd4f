/*
 * Hosts the Flutter UI on one engine kept in FlutterEngineCache under the key "defaultEngine", and
 * that engine outlives any single activity instance. onCreate, provideFlutterEngine and
 * configureFlutterEngine each reuse a cached engine or create and cache one, and each of these
 * paths adds to EngineRefCounter.count. onDestroy subtracts one from the count and drops the cache
 * entry once the count falls to zero or below. configureFlutterEngine registers three method
 * channels. VIEW intents are forwarded over the shared-data channel as links.
 */
package com.synomex.toggmobile

import insets.WindowInsetsListener
import channels.ChannelCallHandler
import app.helpers.AppHelpers
import app.helpers.EngineRefCounter
import app.auto.HereSdkInitializer
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.adjust.sdk.flutter.AdjustSdk
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

class MainActivity : FlutterFragmentActivity() {
    /**
     * Assigned only in configureFlutterEngine, so reading it before then throws
     * UninitializedPropertyAccessException, which handleIntent catches.
     */
    lateinit var sharedDataChannel: MethodChannel
    lateinit var createdEngine: FlutterEngine
    /**
     * Holds the last VIEW URI that could not be sent over the channel; null means no link is
     * waiting.
     */
    var pendingLink: Uri? = null

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Returning false keeps the engine running after this activity is destroyed, so the cached
     * instance can serve the next activity.
     */
    override fun shouldDestroyEngineWithHost(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with HereSdkInitializer.release in onDestroy.
        HereSdkInitializer.acquire(this)

        // If the channel is not yet assigned, the link is kept in pendingLink instead of being
        // sent.
        handleIntent(intent)

        // Passes the launch URI to the attribution SDK, which happens even when the intent has no
        // data.
        AdjustSdk.appWillOpenUrl(intent.data, this)

        val engine = FlutterEngineCache.getInstance().get("defaultEngine")
        // The count goes up by one on both branches, whether the engine was found in the cache or
        // newly created.
        if (engine != null) {
            EngineRefCounter.count++
        }
        if (engine == null) {
            val engineGroup = FlutterEngineGroup(this)
            createdEngine = engineGroup.createAndRunDefaultEngine(this)
            createdEngine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
            EngineRefCounter.count++
            FlutterEngineCache.getInstance().put("defaultEngine", createdEngine)
        }
    }

    override fun onDestroy() {
        HereSdkInitializer.release()

        // When the count reaches 0 or below, the engine is only removed from the cache; it is not
        // destroyed here. Example: 1 becomes 0, so the entry is evicted.
        EngineRefCounter.count--
        if (EngineRefCounter.count <= 0) {
            FlutterEngineCache.getInstance().remove("defaultEngine")
        }
        // Set the ghost screen flag for the home widget
        val sharedPref = applicationContext.getSharedPreferences(
            "HomeWidgetPreferences",
            Context.MODE_PRIVATE
        )

        // apply() writes ghostScreen = "true" asynchronously, before super.onDestroy runs.
        with(sharedPref.edit()) {
            putString("ghostScreen", "true")
            apply()
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)

        AdjustSdk.appWillOpenUrl(intent.data, this)
    }

    fun handleIntent(intent: Intent) {
        val action = intent.action
        val data = intent.data

        // Only VIEW intents that carry a URI are forwarded; all other intents are ignored here.
        if (Intent.ACTION_VIEW == action && data != null) {
            try {
                sharedDataChannel.invokeMethod(
                    "receivedLink",
                    data.toString()
                )
            } catch (e: Exception) {
                pendingLink = data    // Engine hazır değil sakla
            }
        }
    }

    /**
     * Must match the key used in every put and get, so the host attaches to the shared engine.
     */
    override fun getCachedEngineId(): String = "defaultEngine"

    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        val engine = FlutterEngineCache.getInstance().get("defaultEngine")
        // Returning null from the cache falls through to the superclass, which supplies the engine
        // in that case.
        if (engine != null) {
            EngineRefCounter.count++
        }
        return engine ?: super.provideFlutterEngine(context)
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // Runs each time an engine is configured and puts it under the same key again, replacing
        // any earlier entry.
        EngineRefCounter.count++
        FlutterEngineCache.getInstance().put("defaultEngine", flutterEngine)

        val binaryMessenger = flutterEngine.dartExecutor.binaryMessenger
        AppHelpers.windowInsetsListener = WindowInsetsListener(21)
        //shared data
        sharedDataChannel =
            MethodChannel(binaryMessenger, "app.channel.shared.data")
        // Each channel gets its own ChannelCallHandler built with this activity and a distinct
        // integer: 0, 1 or 2.
        sharedDataChannel.setMethodCallHandler(ChannelCallHandler(this, 0))

        //webview version check
        MethodChannel(
            binaryMessenger,
            "webview_version_check_channel"
        ).setMethodCallHandler(ChannelCallHandler(this, 1))

        MethodChannel(binaryMessenger, "here.sdk.restart.channel").setMethodCallHandler(ChannelCallHandler(this, 2))
    }
}
