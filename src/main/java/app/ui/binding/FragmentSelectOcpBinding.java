/*
 * Concrete binding of the location picker. The layout reads no variables, so a rebind only clears
 * the dirty flag that invalidateAll raises.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenia.R;

/**
 * The picker's six views go to LocationPickerBinding. This class adds the index table and the
 * flag-based rebind hooks.
 */
public final class FragmentSelectOcpBinding extends LocationPickerBinding {
    /**
     * It is 1 after invalidateAll and 0 after executeBindings. Each access here holds the instance
     * lock.
     */
    public long mDirtyFlags;
    /**
     * The static block fills it once with five pairs numbered 2 to 6, ending with the region list
     * at 6.
     */
    public static final SparseIntArray includeBindings = new SparseIntArray();

    static {
        // View ids mapped to their binding index
        includeBindings.put(R.id.focus_holder, 2);
        includeBindings.put(R.id.search_input, 3);
        includeBindings.put(R.id.search_icon, 4);
        includeBindings.put(R.id.underline, 5);
        includeBindings.put(R.id.region_list, 6);
    }

    /**
     * The region list comes first here, although it has the highest index in the table. container
     * and focusHolder are both RelativeLayout, so swapping them compiles.
     */
    public FragmentSelectOcpBinding(Object bindingComponent, View root, RecyclerView regionList, RelativeLayout container, EditText searchInput, ImageView searchIcon, RelativeLayout focusHolder, View underline) {
        super(bindingComponent, root, regionList, container, searchInput, searchIcon, focusHolder, underline);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a rebind does, since no view takes a bound value.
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
            // The flag goes up before the rebind is requested so that hasPendingBindings already
            // reports the pending work.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // It accepts every id and stores nothing.
        return true;
    }
}
