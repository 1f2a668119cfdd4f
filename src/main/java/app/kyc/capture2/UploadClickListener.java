/*
 * Serves two CaptureStepFragment buttons with one listener class, with kind choosing the
 * behaviour: 0 opens a document picker limited to PDF files, and any other value takes a picture
 * with the fragment's camera helper.
 */
package app.kyc.capture2;

import app.events.EventKeys;

import android.content.Intent;
import android.view.View;

import datamanager.model.config.Version;

import java.util.ArrayList;

/**
 * Upload and take photo button click events
 */
public final class UploadClickListener implements View.OnClickListener{

    public final int kind;

    public final CaptureStepFragment fragment;

    public UploadClickListener(CaptureStepFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View arg0) {
        switch (kind) {
            case 0:
                final Version version = fragment.version;
                String eventKey = EventKeys.UploadButton.key;
                new ArrayList<>();

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("application/pdf");
                // The fragment's onActivityResult uses request code 10 to tell the picked PDF
                // apart from other results.
                fragment.startActivityForResult(intent, 10);
                break;
            default:
                final Version version2 = fragment.version;
                String eventKey2 = EventKeys.TakePhoto.key;
                new ArrayList<>();

                // The button is disabled before the capture starts, so repeated taps cannot start
                // a second capture. This listener never re-enables it.
                if (fragment.cameraHelper == null) {
                    break;
                }
                fragment.binding.previewImage.setEnabled(false);
                fragment.cameraHelper.takePicture();
                break;
        }
    }
}
