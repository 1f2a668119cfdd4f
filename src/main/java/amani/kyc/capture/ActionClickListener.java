/*
 * Handles taps for the capture step. The kind fixed at construction picks the action, so one class
 * serves two buttons. Kind 0 opens a PDF picker from the host fragment. Every other kind takes a
 * photo through the host's camera controller.
 */
package amani.kyc.capture;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import datamanager.model.config.Version;

import app.events.EventKeys;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final CaptureStepFragment host;

    public ActionClickListener(CaptureStepFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                    Fragment activity = (Fragment) host;
                    activity.getClass();
                    // let the user pick a PDF to upload
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("application/pdf");
                    // The picked file comes back to the host's onActivityResult with request code
                    // 10, so the host must check for that same value.
                    activity.startActivityForResult(intent, 10);

                    String uploadEvent = EventKeys.UploadButton.key;
                    ArrayList args = new ArrayList();
                    return;
            default:
                CaptureStepFragment fragment = this.host;
                Version currentVersion = fragment.version;

                String photoEvent = EventKeys.TakePhoto.key;
                ArrayList params = new ArrayList();

                // Disabling the button before takePicture stops repeated taps from starting a
                // second capture until something re-enables it.
                if (fragment.cameraController == null) {
                    return;
                }
                fragment.binding.icon.setEnabled(false);
                fragment.cameraController.takePicture();
                return;
        }
    }
}
