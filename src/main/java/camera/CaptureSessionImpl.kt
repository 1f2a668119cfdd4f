/*
 * A camera capture session as the camera's error handling sees it: under its lock, whether it is
 * open and the surfaces it holds (closed after a camera device error), and its debug log.
 */
package camera

import android.util.Log
import androidx.camera.core.impl.DeferrableSurface

class CaptureSessionImpl(var deferrableSurfaces: List<DeferrableSurface>?) {
    val lock = Any()
    var open = false

    fun isSessionOpen(): Boolean = open

    fun debugLog(message: String) {
        Log.d("CaptureSession", message)
    }
}
