/*
 * Hears that the preview's camera finished focusing and, for kind 1, schedules the next focus a
 * second later.
 */
package camerafocus;

import android.hardware.Camera;

import scannerview.PreviewSurface;

public final class FocusCallbackAdapter implements Camera.AutoFocusCallback {
    private final PreviewSurface preview;
    private final int kind;

    public FocusCallbackAdapter(PreviewSurface preview, int kind) {
        this.preview = preview;
        this.kind = kind;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (kind == 1) {
            preview.handler.postDelayed(preview.autoFocusTask, 1000L);
        }
    }
}
