/*
 * A capture request that failed: its id and the failure.
 */
package capture

import androidx.camera.core.ImageCaptureException

class CaptureError(val requestId: Int, val exception: ImageCaptureException)
