/*
 * Concrete list binding. A static map gives two view ids the indices 2 and 3. A dirty-flag word
 * guarded by this object's monitor drives hasPendingBindings, which is true from an invalidateAll until the next executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListContentBinding extends RecyclerListBinding {
    public long dirtyFlags;
    public static final SparseIntArray viewIdToIndex;

    static {
        // View ids mapped to their binding index
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131362469, 2);
        viewIdToIndex.put(2131362417, 3);
    }
    public static final SparseIntArray includeBindings = viewIdToIndex;

    public RecyclerListContentBinding(Object bindingComponent, View root, RecyclerView recyclerView, RelativeLayout emptyLayout) {
        super(bindingComponent, root, recyclerView, emptyLayout);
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
            // Value 1 is written outright, and requestRebind is then called after the lock is released.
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
        // Returns true for every argument.
        return true;
    }
}
