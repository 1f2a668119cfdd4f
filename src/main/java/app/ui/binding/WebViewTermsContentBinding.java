/*
 * Concrete terms binding. A static map pairs four view ids with indices 2 to 5. A dirty-flag word
 * guarded by this object's monitor is set by invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltenia.widget.AmaniButton;

public final class WebViewTermsContentBinding extends WebViewTermsBinding {
    public long dirtyFlags;
    public static final SparseIntArray viewIdToIndex;

    static {
        // View ids mapped to their binding index
        viewIdToIndex = new SparseIntArray();
        // Each class keeps its own map, so 2131362448 takes index 2 here but other indices
        // elsewhere.
        viewIdToIndex.put(2131362448, 2);
        viewIdToIndex.put(2131362764, 3);
        viewIdToIndex.put(2131361962, 4);
        viewIdToIndex.put(2131362096, 5);
    }
    public static final SparseIntArray includeBindings = viewIdToIndex;

    public WebViewTermsContentBinding(Object bindingComponent, View root, CheckBox agreeCheckBox, AmaniButton acceptButton,
                                      LinearLayout buttonLayout, RelativeLayout webContainer, WebView termsWebView) {
        super(bindingComponent, root, agreeCheckBox, acceptButton, buttonLayout, webContainer, termsWebView);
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
            // Writing 1 overwrites earlier bits; requestRebind follows once the lock is released.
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
