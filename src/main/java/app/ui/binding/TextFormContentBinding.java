/*
 * Concrete binding for the text screen. It fills static tables that pair the included tool_bar
 * layout and four view ids with binding indices. Its dirty state is tied to the included toolbar
 * binding, whose d, f, g and k are called from the matching methods here.
 */
package app.ui.binding;

import A3.e;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;

import com.meltenia.widget.AmaniButton;
import com.meltenia.widget.AmaniTextView;

public final class TextFormContentBinding extends TextFormBinding {
    /**
     * Row 0 gets tool_bar at index 2 with 2131559784. The 6 given to e equals the count of indices
     * 0 to 5 used here.
     */
    public static final e includeBindings;
    public long dirtyFlags;
    public static final SparseIntArray viewIdToIndex;

    static {
        // Included tool_bar layout, then view ids mapped to their binding index
        e viewDataBinding = includeBindings = new e(6);
        ((String[][]) viewDataBinding.b)[0] = new String[]{"tool_bar"};
        ((int[][]) viewDataBinding.c_2)[0] = new int[]{2};
        ((int[][]) viewDataBinding.d_2)[0] = new int[]{2131559784};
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
    public final void c() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        this.toolbarBinding.d();
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Read after the lock is released, so the toolbar alone can make this return true.
        if (this.toolbarBinding.f()) {
            return true;
        }
        return false;
    }

    @Override
    public final void g() {
        synchronized (this) {
            // Set to 2 regardless of earlier bits, so f stays true until c runs.
            this.dirtyFlags = 2L;
        }
        this.toolbarBinding.g();
        j();
    }

    @Override
    public final void k(LifecycleOwner lifecycleOwner) {
        super.k(lifecycleOwner);
        this.toolbarBinding.k(lifecycleOwner);
    }

    @Override
    public final boolean l(Object variable) {
        return true;
    }
}
