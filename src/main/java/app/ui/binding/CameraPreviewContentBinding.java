/*
 * Concrete camera preview binding with a static map of four view ids to binding indices and a
 * single dirty-flag word. Unlike the toolbar-including bindings, its state methods touch only that
 * word, because there is no included binding to forward to.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meltenia.screens.document_capture.camera.AutoFitTextureView;
import com.meltenia.widget.AmaniButton;
import com.meltenia.widget.AmaniTextView;

public final class CameraPreviewContentBinding extends CameraPreviewBinding {
    public long dirtyFlags;
    public static final SparseIntArray viewIdToIndex;

    static {
        // View ids mapped to their binding index
        viewIdToIndex = new SparseIntArray();
        // Indices begin at 3 here, and no include table is built for this class.
        viewIdToIndex.put(2131362320, 3);
        viewIdToIndex.put(2131362362, 4);
        viewIdToIndex.put(2131361949, 5);
        viewIdToIndex.put(2131362749, 6);
    }
    public static final SparseIntArray includeBindings = viewIdToIndex;

    public CameraPreviewContentBinding(Object bindingComponent, View root, RelativeLayout previewLayout, ImageView previewImage,
                                       AutoFitTextureView cameraPreview, AmaniTextView hintText, RelativeLayout overlayLayout,
                                       AmaniButton captureButton) {
        super(bindingComponent, root, previewLayout, previewImage, cameraPreview, hintText, overlayLayout, captureButton);
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Writes 1, not the 2 the toolbar-including bindings use. It is assigned outright, so
            // hasPendingBindings is true until executeBindings clears it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any argument, null included.
        return true;
    }
}
