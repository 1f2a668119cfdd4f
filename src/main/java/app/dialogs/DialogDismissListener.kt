/*
 * The confirm button of a camera screen's permission-denied alert (kind 24: KycCameraFragment):
 * the screen is left, back to the step before it.
 */
package app.dialogs

import androidx.fragment.app.Fragment
import app.ui.dialog.ActionCallback

class DialogDismissListener(val owner: Fragment, val kind: Int) : ActionCallback {
    override fun onAction() {
        owner.parentFragmentManager.popBackStack()
    }
}
