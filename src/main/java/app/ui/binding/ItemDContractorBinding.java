/*
 * Concrete binding of a location picker row. The layout reads no variables, so a rebind only
 * clears the dirty flag that invalidateAll raises.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.meltenia.widget.AmaniTextView;

import com.meltenia.R;

public final class ItemDContractorBinding extends RegionItemBinding {
    public long mDirtyFlags;
    public static final SparseIntArray includeBindings = new SparseIntArray();

    static {
        // View ids mapped to their binding index
        includeBindings.put(R.id.label, 1);
    }

    public ItemDContractorBinding(Object bindingComponent, View root, RelativeLayout container, AmaniTextView label) {
        super(bindingComponent, root, container, label);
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
