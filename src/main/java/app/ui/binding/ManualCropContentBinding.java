/*
 * Concrete crop binding. Four view ids get indices 2 to 5 in a static map. A dirty-flag word
 * guarded by this object's monitor is set by invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package app.ui.binding;

import amani_ml.manual_cropper.CropImageView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltenia.widget.AmaniButton;
import com.meltenia.widget.AmaniTextView;

public final class ManualCropContentBinding extends ManualCropBinding {
    public long dirtyFlags;
    /**
     * Built at the declaration; Java runs that before the static block below, which relies on it
     * when calling put.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // View ids mapped to their binding index
        viewIdToIndex.put(2131362448, 2);
        viewIdToIndex.put(2131362443, 3);
        viewIdToIndex.put(2131362352, 4);
        viewIdToIndex.put(2131362748, 5);
    }
    public static final SparseIntArray includeBindings = viewIdToIndex;

    public ManualCropContentBinding(Object bindingComponent, View root, LinearLayout contentLayout, AmaniTextView titleText,
                                    RelativeLayout cropContainer, CropImageView cropView, AmaniButton cropButton) {
        super(bindingComponent, root, contentLayout, titleText, cropContainer, cropView, cropButton);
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
            // Writes 1 outright, then requestRebind runs outside the lock.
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
        // Returns true for any argument.
        return true;
    }
}
