/*
 * A short message shown over a screen's root layout (a snackbar), with its text view reachable so
 * the caller can tint it (kind 0 of TaskRunner; the repo's app.tasks3.DispatchTask is another
 * class, a kind-switch hub).
 */
package app.dispatch5

import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar

class MessageBar(val snackbar: Snackbar) {
    val tvMessage: TextView = snackbar.view.findViewById(com.google.android.material.R.id.snackbar_text)

    fun show() = snackbar.show()

    companion object {
        fun make(view: View, message: String?): MessageBar =
            MessageBar(Snackbar.make(view, message ?: "", Snackbar.LENGTH_LONG))
    }
}
