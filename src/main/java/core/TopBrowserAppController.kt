/*
 * Keeps the app shown in the browser's top bar up to date; refresh reads it again.
 */
package core

class TopBrowserAppController(private val reader: () -> String?) {
    var topApp: String? = null
        private set

    fun refresh() {
        topApp = reader()
    }
}
