/*
 * Handles clicks for two screens by kind: kind 0 previews routes to the selected favorite and
 * waits for a result, and any other kind hands the preview's chosen route back and closes it.
 */
package app.auto

import androidx.car.app.Screen
import androidx.car.app.ScreenManager
import androidx.car.app.model.OnClickListener

class IndexedClickListener(private val target: Screen, private val kind: Int) : OnClickListener {
    override fun onClick() {
        when (kind) {
            0 -> {
                // The kind must match the screen passed in, or this cast throws
                // ClassCastException.
                val screen = target as FavoritesScreen
                val screenManager = screen.carContext.getCarService(ScreenManager::class.java) as ScreenManager
                val carContext = screen.carContext
                val s1 = screen.favorites[screen.selectedIndex]["id"] as String
                screenManager.pushForResult(RoutePreviewScreen(carContext, null, s1), FavoriteSelectionListener(screen))
            }
            else -> {
                // Hand the chosen route index back to the screen that pushed the preview
                val screen = target as RoutePreviewScreen
                screen.setResult(screen.selectedIndex)
                screen.finish()
            }
        }
    }
}
