/*
 * Supplies static lookup tables for a layout that includes tool_bar, and tracks pending state in
 * dirtyFlags alongside an included toolbar binding. Each state call is also forwarded to that
 * toolbar, so the two move together: g marks both, f reads both, and c resets the local flags and
 * calls d on the toolbar.
 */
package app.ui.binding;

import A3.e;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

public final class ToolbarLinearLayoutBinding extends ToolbarLayoutBinding {
    /**
     * Built once when the class loads. Row 0 of its three tables names tool_bar, gives it index 1
     * and pairs it with 2131559784. The 3 passed to e equals the count of indices 0 to 2 used in
     * this class.
     */
    public static final e includeBindings;
    /**
     * Written only inside synchronized (this) blocks here; 0 means nothing is pending locally.
     */
    public long dirtyFlags;
    public static final SparseIntArray viewIdToIndex;

    static {
        // Included tool_bar layout, then view ids mapped to their binding index
        e viewDataBinding = includeBindings = new e(3);
        ((String[][]) viewDataBinding.b)[0] = new String[]{"tool_bar"};
        ((int[][]) viewDataBinding.c_2)[0] = new int[]{1};
        ((int[][]) viewDataBinding.d_2)[0] = new int[]{2131559784};
        viewIdToIndex = new SparseIntArray();
        // Index 2 here and the tool_bar's index 1 differ, so each index names exactly one slot.
        viewIdToIndex.put(2131362084, 2);
    }

    public ToolbarLinearLayoutBinding(Object bindingComponent, View root, LinearLayout toolbarLayout, IncludedToolbarBinding toolbar) {
        super(bindingComponent, root, toolbarLayout, toolbar);
    }

    @Override
    public final void c() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Runs outside the lock, and toolbarBinding is dereferenced with no null check, so it must
        // be set before c is called.
        this.toolbarBinding.d();
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The toolbar is asked only after the lock is released, so f never holds this lock while
        // calling into the other binding.
        if (this.toolbarBinding.f()) {
            return true;
        }
        return false;
    }

    @Override
    public final void g() {
        synchronized (this) {
            // Assigns 2 outright rather than OR-ing, so f returns true from here until c resets
            // it.
            this.dirtyFlags = 2L;
        }
        this.toolbarBinding.g();
        // j runs last, after both this binding and the toolbar have been marked.
        j();
    }

    @Override
    public final void k(LifecycleOwner lifecycleOwner) {
        // The superclass gets the owner first and then the included toolbar, so both observe the
        // same owner.
        super.k(lifecycleOwner);
        this.toolbarBinding.k(lifecycleOwner);
    }

    @Override
    public final boolean l(Object variable) {
        // Returns true for any argument, null included.
        return true;
    }
}
