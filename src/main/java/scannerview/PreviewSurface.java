/*
 * Shows a camera's preview: once its surface exists it points the camera at it, hands frames to
 * the preview callback and, with auto focus on, focuses again after each focus ends.
 */
package scannerview;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import camerautil.CameraHandle;

public final class PreviewSurface extends SurfaceView implements SurfaceHolder.Callback {
    public boolean previewing;
    public boolean autoFocus;
    public boolean surfaceCreated;
    public boolean scaleToFill;
    public float aspectTolerance;
    public Runnable autoFocusTask;
    public Camera.AutoFocusCallback autoFocusCallback;
    public CameraHandle cameraHandle;
    public Camera.PreviewCallback previewCallback;
    public Handler handler;

    public PreviewSurface(Context context) {
        super(context);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceCreated = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Nothing is bound until both the surface and a camera handle exist, so a size change that
        // comes before the camera is set does nothing.
        if (holder.getSurface() == null || cameraHandle == null) return;
        Camera camera = (Camera) cameraHandle.camera;
        try {
            // The preview is stopped before the display is swapped and then restarted with the
            // frame callback, so each surface change binds the camera again to the current holder.
            camera.stopPreview();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
            // Focus is asked for only when both previewing and autoFocus are set;
            // autoFocusCallback gets the result.
            if (previewing && autoFocus) {
                camera.autoFocus(autoFocusCallback);
            }
        } catch (Exception e) {
            // Any failure from the camera calls is logged and not rethrown, so the surface
            // callback still returns normally.
            Log.e("CameraPreview", e.toString(), e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The flag is cleared before the preview stops; the camera itself is not released here.
        surfaceCreated = false;
        if (cameraHandle != null) {
            ((Camera) cameraHandle.camera).stopPreview();
        }
    }
}
