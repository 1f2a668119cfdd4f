/*
 * Binding of the document camera screen with its crop frame (fragment_document_cropper): the
 * bottom bar, the capture button, the crop frame, the root layout and the camera preview. It binds
 * no variables, so its state methods only track the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import com.meltenia.screens.document_capture.view.DocumentCropperView;

import com.meltenia.R;

public final class FragmentDocumentCropperBinding extends ViewDataBinding {
    public final LinearLayout bottomBar;
    public final ImageView captureButton;
    public final DocumentCropperView cropperView;
    public final RelativeLayout rootLayout;
    public final PreviewView previewView;
    public final LinearLayout innerLayout;
    public long mDirtyFlags;
    public static final SparseIntArray includeBindings = new SparseIntArray();

    static {
        // View ids mapped to their binding index
        includeBindings.put(R.id.cropper_preview, 3);
        includeBindings.put(R.id.cropper_frame, 4);
        includeBindings.put(R.id.cropper_capture, 6);
    }

    public FragmentDocumentCropperBinding(Object bindingComponent, View root, LinearLayout bottomBar, ImageView captureButton,
                                          DocumentCropperView cropperView, RelativeLayout rootLayout, PreviewView previewView) {
        super(bindingComponent, root, 0);
        this.bottomBar = bottomBar;
        this.captureButton = captureButton;
        this.cropperView = cropperView;
        this.rootLayout = rootLayout;
        this.previewView = previewView;
        this.innerLayout = bottomBar;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
