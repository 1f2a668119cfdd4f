/*
 * Concrete binding of the physical contract camera (fragment_physical_contract_camera): the same
 * views as the document capture camera. The layout reads no variables, so a rebind only clears the
 * dirty flag that invalidateAll raises.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meltenia.R;
import com.meltenia.screens.document_capture.camera.AutoFitTextureView;
import com.meltenia.widget.AmaniButton;
import com.meltenia.widget.AmaniTextView;

/**
 * All six views go to CameraPreviewBinding. This class contributes the index table and the
 * dirty-flag hooks.
 */
public final class FragmentPhysicalContractCameraBinding extends CameraPreviewBinding {
    /**
     * It maps the four capture views, texture, hint, take-photo and upload, to indices 3 to 6. The
     * static block fills it once when the class loads.
     */
    public static final SparseIntArray includeBindings = new SparseIntArray();

    static {
        // View ids mapped to their binding index
        includeBindings.put(R.id.capture_texture, 3);
        includeBindings.put(R.id.capture_hint, 4);
        includeBindings.put(R.id.capture_take_photo, 5);
        includeBindings.put(R.id.capture_upload_pdf, 6);
    }

    /**
     * It is 1 while a rebind requested by invalidateAll is still pending and 0 once
     * executeBindings has run. It is read and written under the instance lock.
     */
    public long mDirtyFlags;

    public FragmentPhysicalContractCameraBinding(Object bindingComponent, View root, RelativeLayout previewLayout,
                                                 ImageView previewImage, AutoFitTextureView cameraPreview,
                                                 AmaniTextView hintText, RelativeLayout overlayLayout,
                                                 AmaniButton captureButton) {
        // The argument order is previewLayout, previewImage, cameraPreview, hintText,
        // overlayLayout, captureButton. The two RelativeLayout arguments can be swapped without a
        // compile error.
        super(bindingComponent, root, previewLayout, previewImage, cameraPreview, hintText, overlayLayout, captureButton);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset, because no view depends on a bound value.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Raising the flag before requestRebind keeps hasPendingBindings true from the request
            // until the rebind clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never reports a change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as accepted, though nothing is kept.
        return true;
    }
}
