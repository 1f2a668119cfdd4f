/*
 * Runs one of four actions on owner when a dialog button is pressed, chosen by id. Id 0 dismisses
 * the dialog and cancels capture on an AttemptTracker. Id 1 routes a CheckIdFragment (MRZ scanner
 * or the camera again), id 2
 * finishes the held activity, and any other id retries a selfie capture.
 */
package app.ui.dialog

import android.content.DialogInterface
import android.util.Log
import app.activity.ActivityHolder
import app.camera.CheckIdFragment
import app.profile.ui.SelfiePoseFragment

class DialogActionListener(
    val owner: Any?,
    val id: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // id selects which action this listener performs on owner
        when (id) {
            0 -> {
                dialog!!.dismiss()
                (owner as AttemptTracker?)?.onCancelCapture()
            }

            1 -> {
                val fragment = owner as CheckIdFragment
                // The comparison ignores case, so "TRUE" opens the MRZ scanner, and any other
                // value opens the fallback screen.
                if (fragment.fromDocumentCropper.equals("true", ignoreCase = true)) {
                    fragment.openMrzScanner()
                } else {
                    fragment.openCameraScreen()
                }
            }

            2 -> {
                (owner as ActivityHolder).activity.finish()
            }

            else -> {
                val fragment = owner as SelfiePoseFragment
                val viewModel = fragment.viewModel
                Log.d("TAG", "isCurrentAttemptOutOfMaxAttempt: current attempt" + viewModel.currentAttempt)
                Log.d("TAG", "isCurrentAttemptOutOfMaxAttempt: max attempt" + viewModel.retryCount)
                // The counter is raised before resetCapture, so the reset runs under the new
                // number, for example 2 becoming 3.
                viewModel.currentAttempt++
                fragment.resetCapture()
            }
        }
    }
}
