/*
 * Concrete binding of the location picker. The layout reads no variables, so a rebind only clears
 * the dirty flag that invalidateAll raises.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FragmentSelectOcpBinding extends LocationPickerBinding {
    public long mDirtyFlags;

    public FragmentSelectOcpBinding(Object bindingComponent, View root, RecyclerView regionList, RelativeLayout container, EditText searchInput, ImageView searchIcon, RelativeLayout focusHolder, View underline) {
        super(bindingComponent, root, regionList, container, searchInput, searchIcon, focusHolder, underline);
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
