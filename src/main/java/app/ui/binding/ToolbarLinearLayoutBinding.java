/*
 * Supplies static lookup tables for a layout that includes tool_bar, and tracks pending state in
 * dirtyFlags alongside an included toolbar binding. Each state call is also forwarded to that
 * toolbar, so the two move together: invalidateAll marks both, hasPendingBindings reads both, and executeBindings resets the local flags and
 * calls executePendingBindings on the toolbar.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

public final class ToolbarLinearLayoutBinding extends ToolbarLayoutBinding {
    /**
     * Built once when the class loads. Row 0 of its three tables names tool_bar, gives it index 1
     * and pairs it with 2131559784. The 3 passed to IncludedLayouts equals the count of indices 0 to 2 used in
     * this class.
     */
    public static final ViewDataBinding.IncludedLayouts includeBindings;
    /**
     * Written only inside synchronized (this) blocks here; 0 means nothing is pending locally.
     */
    public long dirtyFlags;
    public static final SparseIntArray viewIdToIndex;

    static {
        // Included tool_bar layout, then view ids mapped to their binding index
        ViewDataBinding.IncludedLayouts viewDataBinding = includeBindings = new ViewDataBinding.IncludedLayouts(3);
        ((String[][]) viewDataBinding.layouts)[0] = new String[]{"tool_bar"};
        ((int[][]) viewDataBinding.indexes)[0] = new int[]{1};
        ((int[][]) viewDataBinding.layoutIds)[0] = new int[]{2131559784};
        viewIdToIndex = new SparseIntArray();
        // Index 2 here and the tool_bar's index 1 differ, so each index names exactly one slot.
        viewIdToIndex.put(2131362084, 2);
    }

    public ToolbarLinearLayoutBinding(Object bindingComponent, View root, LinearLayout toolbarLayout, IncludedToolbarBinding toolbar) {
        super(bindingComponent, root, toolbarLayout, toolbar);
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Runs outside the lock, and toolbarBinding is dereferenced with no null check, so it must
        // be set before executeBindings is called.
        this.toolbarBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The toolbar is asked only after the lock is released, so hasPendingBindings never holds this lock while
        // calling into the other binding.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 2 outright rather than OR-ing, so hasPendingBindings returns true from here until executeBindings resets
            // it.
            this.dirtyFlags = 2L;
        }
        this.toolbarBinding.invalidateAll();
        // requestRebind runs last, after both this binding and the toolbar have been marked.
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The superclass gets the owner first and then the included toolbar, so both observe the
        // same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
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
