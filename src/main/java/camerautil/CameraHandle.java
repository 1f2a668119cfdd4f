/*
 * An open camera with the id it was opened under.
 */
package camerautil;

import android.hardware.Camera;

public final class CameraHandle {
    public final Object camera;
    public final int cameraId;

    public CameraHandle(Camera camera, int cameraId) {
        this.camera = camera;
        this.cameraId = cameraId;
    }
}
