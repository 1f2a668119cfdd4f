/*
 * Binding of the document camera screen with its crop frame (fragment_document_cropper): the
 * bottom bar, the capture button, the crop frame, the root layout and the camera preview. It binds
 * no variables, so its state methods only track the dirty flag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import com.meltenia.screens.document_capture.view.DocumentCropperView;

public final class FragmentDocumentCropperBinding extends ViewDataBinding {
    public final LinearLayout bottomBar;
    public final ImageView captureButton;
    public final DocumentCropperView cropperView;
    public final RelativeLayout rootLayout;
    public final PreviewView previewView;
    private long dirtyFlags;

    public FragmentDocumentCropperBinding(Object bindingComponent, View root, LinearLayout bottomBar, ImageView captureButton,
                                          DocumentCropperView cropperView, RelativeLayout rootLayout, PreviewView previewView) {
        super(bindingComponent, root, 0);
        this.bottomBar = bottomBar;
        this.captureButton = captureButton;
        this.cropperView = cropperView;
        this.rootLayout = rootLayout;
        this.previewView = previewView;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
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
