/*
 * A preview's task; kind 4 asks the camera to focus again while the preview runs with auto focus.
 */
package camerarunners;

import android.hardware.Camera;

import scannerview.PreviewSurface;

public final class PreviewRunnable implements Runnable {
    private final PreviewSurface preview;
    private final int kind;

    public PreviewRunnable(PreviewSurface preview, int kind) {
        this.preview = preview;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4 && preview.cameraHandle != null && preview.previewing && preview.autoFocus && preview.surfaceCreated) {
            ((Camera) preview.cameraHandle.camera).autoFocus(preview.autoFocusCallback);
        }
    }
}
