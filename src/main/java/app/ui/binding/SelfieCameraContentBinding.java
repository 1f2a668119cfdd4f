/*
 * Concrete selfie binding. A static map gives seven view ids the indices 3 to 9. A single
 * dirty-flag word, set by invalidateAll, read by hasPendingBindings and cleared by executeBindings under this object's monitor, is its only
 * instance state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltenia.screens.selfie.selfie_manual.SelfieCameraView;
import com.meltenia.widget.AmaniTextView;

public final class SelfieCameraContentBinding extends SelfieCameraBinding {
    public long dirtyFlags;
    /**
     * Created at the declaration, which Java runs before the static block below because it comes
     * first in the source, so the puts there find a map in place.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // View ids mapped to their binding index
        viewIdToIndex.put(2131362084, 3);
        viewIdToIndex.put(2131362452, 4);
        viewIdToIndex.put(2131362551, 5);
        viewIdToIndex.put(2131362312, 6);
        viewIdToIndex.put(2131362454, 7);
        viewIdToIndex.put(2131362352, 8);
        viewIdToIndex.put(2131361936, 9);
    }
    public static final SparseIntArray includeBindings = viewIdToIndex;

    public SelfieCameraContentBinding(Object bindingComponent, View root, LinearLayout contentLayout, ImageView imageView,
                                      AmaniTextView titleText, RelativeLayout overlayLayout, SelfieCameraView cameraView) {
        super(bindingComponent, root, contentLayout, imageView, titleText, overlayLayout, cameraView);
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
            // Assigned 1 outright; requestRebind runs after the lock is released.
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
        return true;
    }
}
