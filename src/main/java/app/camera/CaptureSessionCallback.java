/*
 * The preview session's callback of a CameraController (mode 0): once configured, the controller
 * keeps the session and the preview request repeats on it; a failed configuration is logged.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.util.Log;

public final class CaptureSessionCallback extends CameraCaptureSession.StateCallback {
    public final Object target;
    public final int mode;

    public CaptureSessionCallback(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        ((CameraController) target).startPreview(session);
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        Log.e("tag", "preview session configuration failed");
    }
}
