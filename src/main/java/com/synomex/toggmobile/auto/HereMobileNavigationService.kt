/*
 * The car app service that the car host binds. Each session it makes is a NavigationSession,
 * whose first screen is NavigationScreen, with AutoLifecycleObserver tying the HERE engine to the
 * session's lifecycle. The car screens talk to the Flutter side over methodChannel, a
 * MethodChannel on the engine that MainActivity caches as "defaultEngine" (made and cached here
 * when the car starts before the app), and move the car map, mapView.
 */
package com.synomex.toggmobile.auto

import androidx.car.app.CarAppService
import androidx.car.app.Session
import androidx.car.app.validation.HostValidator
import app.auto.AutoLifecycleObserver
import app.auto.NavigationSession
import com.here.sdk.mapview.MapSurface
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.plugin.common.MethodChannel

class HereMobileNavigationService : CarAppService() {
    companion object {
        const val CHANNEL = "app.channel.auto.navigation"
        lateinit var methodChannel: MethodChannel
        lateinit var mapView: MapSurface
    }

    override fun createHostValidator(): HostValidator =
        HostValidator.Builder(this).addAllowedHosts(androidx.car.app.R.array.hosts_allowlist_sample).build()

    override fun onCreateSession(): Session {
        val cache = FlutterEngineCache.getInstance()
        val engine = cache.get("defaultEngine")
            ?: FlutterEngineGroup(this).createAndRunDefaultEngine(this).also { cache.put("defaultEngine", it) }
        methodChannel = MethodChannel(engine.dartExecutor.binaryMessenger, CHANNEL)
        mapView = MapSurface()
        val session = NavigationSession(this)
        session.lifecycle.addObserver(AutoLifecycleObserver(this))
        return session
    }
}
