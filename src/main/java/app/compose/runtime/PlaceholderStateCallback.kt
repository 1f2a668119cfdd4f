/*
 * A camera device callback that stands in a list of callbacks where none was given; the
 * forwarding dispatcher drops it, so it never hears an event.
 */
package app.compose.runtime

import android.hardware.camera2.CameraDevice

class PlaceholderStateCallback : CameraDevice.StateCallback() {
    override fun onOpened(camera: CameraDevice) {}

    override fun onDisconnected(camera: CameraDevice) {}

    override fun onError(camera: CameraDevice, error: Int) {}
}
