/*
 * Receives the favorites list from the Flutter channel, removes entries matched by TypeFilter(0),
 * stores the rest on the screen and redraws it, then asks Flutter to focus the first favorite.
 */
package app.auto

import app.amani.helpers.FlutterChannelHolder
import io.flutter.plugin.common.MethodChannel

class FavoritesResultHandler(private val screen: FavoritesScreen) : MethodChannel.Result {
    override fun success(response: Any?) {
        // Responses that are not lists are ignored and leave loading unchanged.
        if (response !is ArrayList<*>) return
        response.removeIf(TypeFilter(0))
        screen.loading = false
        screen.favorites = ArrayList(response.map { it as HashMap<String, Any?> })
        screen.invalidate()
        if (screen.favorites.isNotEmpty()) {
            screen.selectedIndex = 0
            FlutterChannelHolder.getChannel().invokeMethod("lookAtFavorite", screen.favorites[0]["id"])
        }
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
    override fun notImplemented() {}
}
