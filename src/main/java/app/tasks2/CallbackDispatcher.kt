/*
 * Runs a step of a screen once something it waited for is ready, chosen by kind. Kind 7: the
 * camera provider future of a document camera screen is done, so the screen's use cases are
 * bound to the provider.
 */
package app.tasks2

import android.app.Activity
import androidx.camera.lifecycle.ProcessCameraProvider
import app.camera.DocumentCropFragment

class CallbackDispatcher(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            7 -> {
                val fragment = target as DocumentCropFragment
                val provider = fragment.cameraController!!.get() as ProcessCameraProvider
                DocumentCropFragment.bindCamera(fragment, provider, argument as Activity)
            }
        }
    }
}
