/*
 * The progress indicator of a story layer's sheet, shown while the sheet's action runs.
 */
package app.progress

import android.view.View
import android.widget.ProgressBar

class ProgressHolder(val progressBar: ProgressBar) {
    fun show() {
        progressBar.visibility = View.VISIBLE
    }

    fun hide() {
        progressBar.visibility = View.GONE
    }
}
