/*
 * A tap on a layer sheet's text: kind 1 closes the progress shown with it.
 */
package app.action

import android.view.View
import app.progress.ProgressHolder

class ClickAction(val owner: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        (owner as ProgressHolder).hide()
    }
}
