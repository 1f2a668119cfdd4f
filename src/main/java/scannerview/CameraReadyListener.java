/*
 * Marks the view that gets the camera once a camera-open task has it.
 */
package scannerview;

public interface CameraReadyListener {
}
