/*
 * A tap on a story layer sheet's message: kind 1 shows the sheet's progress while its action runs,
 * any other kind hides it.
 */
package app.action

import android.view.View
import app.progress.ProgressHolder

class ClickAction(val progress: ProgressHolder, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) progress.show() else progress.hide()
    }
}
