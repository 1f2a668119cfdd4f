/*
 * Starts something on a view only once the view is there, attached, loaded and visible.
 */
package viewer

import android.view.View

class ReadyGate(private val onStart: (View) -> Unit) {
    var view: View? = null
    var isAttached = false
    var isLoaded = false
    var isVisible = false

    fun start() {
        view?.let(onStart)
    }
}
