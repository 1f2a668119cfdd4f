/*
 * A camera availability callback handed on to the camera manager's executor.
 */
package app.camera.compat

import android.hardware.camera2.CameraManager

class AvailabilityCallbackWrapper(val callback: CameraManager.AvailabilityCallback)
