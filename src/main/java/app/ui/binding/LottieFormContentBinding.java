/*
 * Concrete form binding that fills a shared include table for the tool_bar layout and a map of
 * thirteen view ids to binding indices. It keeps its dirty state in step with the included toolbar
 * binding. invalidateAll marks both and then calls requestRebind, hasPendingBindings is true while either is marked, executeBindings resets the local
 * flags and calls executePendingBindings on the toolbar, and setLifecycleOwner passes the lifecycle owner down to the toolbar too.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.meltenia.widget.AmaniButton;
import com.meltenia.widget.AmaniTextView;

public final class LottieFormContentBinding extends LottieFormBinding {
    /**
     * Only row 1 of each table is filled: tool_bar with index 4 and 2131559784. The 17 given to IncludedLayouts
     * equals the count of indices 0 to 16 used across both tables.
     */
    public static final ViewDataBinding.IncludedLayouts includeBindings;
    /**
     * Guarded by this object's monitor in every method here.
     */
    public long dirtyFlags;
    public static final SparseIntArray viewIdToIndex;

    static {
        // Included tool_bar layout, then view ids mapped to their binding index
        ViewDataBinding.IncludedLayouts viewDataBinding = includeBindings = new ViewDataBinding.IncludedLayouts(17);
        ((String[][]) viewDataBinding.layouts)[1] = new String[]{"tool_bar"};
        ((int[][]) viewDataBinding.indexes)[1] = new int[]{4};
        ((int[][]) viewDataBinding.layoutIds)[1] = new int[]{2131559784};
        viewIdToIndex = new SparseIntArray();
        // Indices run 3 and 5 through 16, skipping the 4 that the include table gives to tool_bar,
        // so no index is shared. Each class keeps its own map: 2131362448 maps to 3 here but to 1
        // in TextFormContentBinding.
        viewIdToIndex.put(2131362448, 3);
        viewIdToIndex.put(2131362085, 5);
        viewIdToIndex.put(2131362464, 6);
        viewIdToIndex.put(2131362311, 7);
        viewIdToIndex.put(2131362217, 8);
        viewIdToIndex.put(2131362288, 9);
        viewIdToIndex.put(2131362466, 10);
        viewIdToIndex.put(2131362166, 11);
        viewIdToIndex.put(2131362096, 12);
        viewIdToIndex.put(2131361890, 13);
        viewIdToIndex.put(2131361892, 14);
        viewIdToIndex.put(2131362698, 15);
        viewIdToIndex.put(2131361889, 16);
    }

    public LottieFormContentBinding(Object bindingComponent, View root, LottieAnimationView lottieAnimation, LinearLayout contentLayout,
                                    LottieAnimationView lottieProgress, AmaniButton confirmButton, AmaniButton cancelButton,
                                    AmaniTextView titleText, AmaniTextView subtitleText, RelativeLayout footerLayout, AmaniTextView hintText,
                                    AmaniTextView infoText, RelativeLayout bottomLayout, AmaniTextView statusText,
                                    IncludedToolbarBinding toolbarBinding) {
        super(bindingComponent, root, lottieAnimation, contentLayout, lottieProgress, confirmButton, cancelButton, titleText,
                subtitleText, footerLayout, hintText, infoText, bottomLayout, statusText, toolbarBinding);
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
        // Checked after the lock is released, so a true from the toolbar alone, with local flags
        // at 0, still makes hasPendingBindings return true.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Exactly 2, overwriting earlier bits; the bindings without a toolbar write 1 instead.
            this.dirtyFlags = 2L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // This binding's superclass receives the owner before the toolbar does.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any argument.
        return true;
    }
}
