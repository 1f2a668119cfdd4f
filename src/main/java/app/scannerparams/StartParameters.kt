/*
 * What the scanner reports to the Flutter side once its camera has started: the preview texture,
 * its size, the orientations, the torch state, the camera count and the lens direction.
 */
package app.scannerparams

data class StartParameters(
    val textureId: Long,
    val width: Double,
    val height: Double,
    val naturalDeviceOrientation: String,
    val handlesCropAndRotation: Boolean,
    val sensorOrientation: Int,
    val currentTorchState: Int,
    val numberOfCameras: Int,
    val cameraDirection: Int
)
