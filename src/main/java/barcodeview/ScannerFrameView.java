/*
 * A barcode scanner's frame: holds the camera once it is open, its preview and the viewfinder
 * over it, and the flash state. Subclasses read the preview frames.
 */
package barcodeview;

import android.content.Context;
import android.hardware.Camera;
import android.widget.FrameLayout;

import camerautil.CameraHandle;
import scannerview.CameraReadyListener;
import scannerview.FinderOverlay;
import scannerview.PreviewSurface;

public abstract class ScannerFrameView extends FrameLayout implements CameraReadyListener, Camera.PreviewCallback {
    public boolean autoFocusSupported;
    public boolean focusSetupFailed;
    public CameraHandle cameraHandle;
    public PreviewSurface preview;
    public float aspectTolerance = 0.1f;
    public boolean scaleToFill = true;
    public FinderOverlay viewFinder;
    public Boolean flashState;

    public ScannerFrameView(Context context) {
        super(context);
    }

    /** Turns the torch on or off when the camera has one; remembered until the camera is open. */
    public void setFlash(boolean on) {
        flashState = on;
        if (cameraHandle == null) return;
        Camera camera = (Camera) cameraHandle.camera;
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getSupportedFlashModes() == null) return;
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    /** Called once the camera, preview and viewfinder are in place. */
    public void onCameraAttached() {
    }
}
