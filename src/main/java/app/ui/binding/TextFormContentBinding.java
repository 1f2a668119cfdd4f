/*
 * Concrete binding for the text screen. It fills static tables that pair the included tool_bar
 * layout and four view ids with binding indices. Its dirty state is tied to the included toolbar
 * binding, whose executePendingBindings, hasPendingBindings, invalidateAll and setLifecycleOwner are called from the matching methods here.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;

import com.meltenia.widget.AmaniButton;
import com.meltenia.widget.AmaniTextView;

public final class TextFormContentBinding extends TextFormBinding {
    /**
     * Row 0 gets tool_bar at index 2 with 2131559784. The 6 given to IncludedLayouts equals the count of indices
     * 0 to 5 used here.
     */
    public static final ViewDataBinding.IncludedLayouts includeBindings;
    public long dirtyFlags;
    public static final SparseIntArray viewIdToIndex;

    static {
        // Included tool_bar layout, then view ids mapped to their binding index
        ViewDataBinding.IncludedLayouts viewDataBinding = includeBindings = new ViewDataBinding.IncludedLayouts(6);
        ((String[][]) viewDataBinding.layouts)[0] = new String[]{"tool_bar"};
        ((int[][]) viewDataBinding.indexes)[0] = new int[]{2};
        ((int[][]) viewDataBinding.layoutIds)[0] = new int[]{2131559784};
        viewIdToIndex = new SparseIntArray();
        // Indices 1, 3, 4 and 5 go around the tool_bar's 2, so the two tables do not share one.
        viewIdToIndex.put(2131362448, 1);
        viewIdToIndex.put(2131362211, 3);
        viewIdToIndex.put(2131362687, 4);
        viewIdToIndex.put(2131362738, 5);
    }

    public TextFormContentBinding(Object bindingComponent, View root, AmaniTextView headerText, RelativeLayout footerLayout,
                                       AmaniTextView bodyText, IncludedToolbarBinding toolbarBinding, AmaniButton actionButton) {
        super(bindingComponent, root, headerText, footerLayout, bodyText, toolbarBinding, actionButton);
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        this.toolbarBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Read after the lock is released, so the toolbar alone can make this return true.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Set to 2 regardless of earlier bits, so hasPendingBindings stays true until executeBindings runs.
            this.dirtyFlags = 2L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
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
