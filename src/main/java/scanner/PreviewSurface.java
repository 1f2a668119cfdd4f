/*
 * Shows a camera's preview. Once its surface has a size, it points the camera at the surface,
 * turns the preview to the display (getOrientationAngle) and starts it, asking for one preview
 * frame for the callback.
 */
package scanner;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import java.io.IOException;

public class PreviewSurface extends SurfaceView implements SurfaceHolder.Callback {
    private final Camera camera;
    private final int cameraId;
    private final Camera.PreviewCallback callback;

    public PreviewSurface(Context context, Camera camera, int cameraId, Camera.PreviewCallback callback) {
        super(context);
        this.camera = camera;
        this.cameraId = cameraId;
        this.callback = callback;
        getHolder().addCallback(this);
    }

    /** Degrees the preview is turned clockwise to stand upright on the display. */
    public int getOrientationAngle() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int degrees;
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
            default: degrees = 0;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        try {
            camera.stopPreview();
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(getOrientationAngle());
            camera.setOneShotPreviewCallback(callback);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e("PreviewSurface", "Could not start the camera preview", e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        camera.stopPreview();
    }
}
