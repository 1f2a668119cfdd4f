/*
 * A camera that waits to be opened again, and whether it is to be forced open.
 */
package app.camera

class CameraHolder(val camera: CameraDeviceController) {
    fun shouldForceOpen(): Boolean = camera.forceOpen
}
