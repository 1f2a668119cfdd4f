/*
 * Concrete binding of the text loader view (view_text_loader). It keeps only the root; the
 * layout reads no variables, so a rebind only clears the dirty flag that invalidateAll raises.
 */
package loader;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public final class ViewTextLoaderBinding extends ViewDataBinding {
    public static final SparseIntArray includeBindings = new SparseIntArray();
    public final View rootLayout;
    public long mDirtyFlags;

    public ViewTextLoaderBinding(Object bindingComponent, View root, LinearLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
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
