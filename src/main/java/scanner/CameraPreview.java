/*
 * A camera preview with a viewfinder over it, the base of the barcode scanner view: startCamera
 * opens the back camera and lays out the preview and the viewfinder; the camera then hands
 * preview frames to onPreviewFrame one at a time. croppedRect caches the viewfinder's frame in
 * preview-frame pixels. stopCamera takes the views down and releases the camera.
 */
package scanner;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.widget.FrameLayout;

public abstract class CameraPreview extends FrameLayout implements Camera.PreviewCallback {
    public Camera camera;
    public PreviewSurface preview;
    public Viewfinder viewfinder;
    public Rect croppedRect;

    public CameraPreview(Context context) {
        super(context);
    }

    /** False when the device has no back camera. */
    public boolean startCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                camera = Camera.open(id);
                preview = new PreviewSurface(getContext(), camera, id, this);
                viewfinder = new Viewfinder(getContext());
                croppedRect = null;
                addView(preview);
                addView(viewfinder);
                return true;
            }
        }
        return false;
    }

    public void stopCamera() {
        removeAllViews();
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }
}
