/*
 * Concrete binding for the animation-and-buttons screen. A static map pairs seven view ids with
 * indices 2 to 8. One dirty-flag word, guarded by this object's monitor, is set by invalidateAll, read by hasPendingBindings
 * and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.meltenia.widget.AmaniButton;
import com.meltenia.widget.AmaniTextView;

public final class LottieButtonsContentBinding extends LottieButtonsBinding {
    public long dirtyFlags;
    public static final SparseIntArray viewIdToIndex;

    static {
        // View ids mapped to their binding index
        viewIdToIndex = new SparseIntArray();
        // 2131362448 maps to 2 here. Each class keeps its own map, so the same id can carry a
        // different index in another binding.
        viewIdToIndex.put(2131362448, 2);
        viewIdToIndex.put(2131361948, 3);
        viewIdToIndex.put(2131361896, 4);
        viewIdToIndex.put(2131362352, 5);
        viewIdToIndex.put(2131362310, 6);
        viewIdToIndex.put(2131362065, 7);
        viewIdToIndex.put(2131362078, 8);
    }
    public static final SparseIntArray includeBindings = viewIdToIndex;

    public LottieButtonsContentBinding(Object bindingComponent, View root, LottieAnimationView lottieAnimation, LinearLayout topLayout,
                                       AmaniButton primaryButton, AmaniButton secondaryButton, LinearLayout bottomLayout,
                                       AmaniTextView statusText) {
        super(bindingComponent, root, lottieAnimation, topLayout, primaryButton, secondaryButton, bottomLayout, statusText);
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
            // Assigned, not OR-ed, so hasPendingBindings returns true from now until the next executeBindings; requestRebind follows once the
            // lock is released.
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
        return true;
    }
}
