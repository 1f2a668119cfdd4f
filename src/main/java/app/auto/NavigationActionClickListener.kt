/*
 * Dispatches the navigation screen's action buttons by kind: stop routing, zoom the map about the
 * viewport center, close the car app, open search, or open favorites. Stopping tells Flutter, ends
 * navigation with the host, and hides the current route details before redrawing.
 */
package app.auto

import androidx.car.app.ScreenManager
import androidx.car.app.model.OnClickListener
import app.amani.helpers.FlutterChannelHolder

class NavigationActionClickListener(private val screen: NavigationScreen, private val kind: Int) : OnClickListener {
    override fun onClick() {
        when (kind) {
            0 -> { // stop navigation
                FlutterChannelHolder.getChannel().invokeMethod("stopRouting", "")
                screen.navigationManager.navigationEnded()
                screen.currentRouteDetails?.visible = false
                screen.invalidate()
            }
            1 -> { // zoom in
                // A zoomBy factor of 2.0 zooms in and 0.5 zooms out, both about NavigationScreen's
                // viewport center.
                FlutterChannelHolder.getMapView().camera.zoomBy(2.0, NavigationScreen.getViewportCenter())
            }
            2 -> { // zoom out
                FlutterChannelHolder.getMapView().camera.zoomBy(0.5, NavigationScreen.getViewportCenter())
            }
            3 -> {
                screen.carContext.finishCarApp()
            }
            4 -> {
                screen.pushSearchScreen()
            }
            else -> { // open favorites and start routing to the chosen one
                val screenManager = screen.carContext.getCarService(ScreenManager::class.java) as ScreenManager
                val carContext = screen.carContext
                val favoritesScreen = FavoritesScreen(carContext)
                // The screen is pushed empty and loading, and FavoritesResultHandler fills it when
                // Flutter replies. The chosen favorite's result then reaches NavigationDataHandler
                // kind 0, which starts routing.
                favoritesScreen.favorites = ArrayList()
                favoritesScreen.loading = true
                FlutterChannelHolder.getChannel().invokeMethod("getFavorites", null, FavoritesResultHandler(favoritesScreen))
                screenManager.pushForResult(favoritesScreen, NavigationDataHandler(screen, 0))
            }
        }
    }
}
