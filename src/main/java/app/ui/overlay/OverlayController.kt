/*
 * Holds the overlay container and the main-thread handler that OverlayStep posts to, so every step
 * runs on the UI thread; OverlayStep's last step resets animationState.
 */
package app.ui.overlay

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import app.binder.ViewHolderBinder
import app.dispatch2.PropertyObserver
import app.locale.LocaleManager
import app.dorralix.Story2

internal class OverlayController(
    val container: ViewGroup,
    private val localizationManager: LocaleManager
) {
    val handler = Handler(Looper.getMainLooper())

var animationState: ViewHolderBinder? = null

internal var peltedorItem: Story2? by PropertyObserver(this, 19)
}
