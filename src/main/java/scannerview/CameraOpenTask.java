/*
 * Opens a camera for a listener, which gets the camera once it is open.
 */
package scannerview;

public final class CameraOpenTask {
    public final CameraReadyListener listener;

    public CameraOpenTask(CameraReadyListener listener) {
        this.listener = listener;
    }
}
