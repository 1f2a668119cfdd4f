/*
 * Holds app-wide helpers that the host activity sets up when the Flutter engine is configured.
 */
package app.helpers

import insets.WindowInsetsListener

object AppHelpers {
    var windowInsetsListener: WindowInsetsListener? = null
}
