/*
 * The progress view a layer sheet shows while it sends; hide takes it off the screen.
 */
package app.progress

import android.view.View

class ProgressHolder(val view: View) {
    fun hide() {
        view.visibility = View.GONE
    }
}
