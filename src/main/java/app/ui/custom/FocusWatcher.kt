/*
 * Records each focus change on the edit text and posts a DeferredTask of kind 3 to it to run
 * later.
 */
package app.ui.custom

import android.view.View
import app.dispatch.DeferredTask

class FocusWatcher(val backAwareEditText: BackAwareEditText) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        backAwareEditText.hasFocus = hasFocus
        backAwareEditText.post(DeferredTask(backAwareEditText, 3))
    }
}
