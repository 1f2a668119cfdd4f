/*
 * Told by CameraController once a still has been saved to its photo file.
 */
package app.camera

interface LocalDataEntry {
    fun onHoldStable(stable: Boolean)
}
