/*
 * Concrete result binding. A static map pairs eleven view ids with indices 1 to 11. One dirty-flag
 * word, guarded by this object's monitor, is set by invalidateAll before requestRebind runs, read by hasPendingBindings and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltenia.widget.AmaniButton;
import com.meltenia.widget.AmaniTextView;

public final class DocumentResultContentBinding extends DocumentResultBinding {
    public long dirtyFlags;
    public static final SparseIntArray viewIdToIndex;

    static {
        // View ids mapped to their binding index
        viewIdToIndex = new SparseIntArray();
        // 2131362448 gets index 1 here, as in TextFormContentBinding and EditFormContentBinding,
        // but other bindings map the same id to 2 or 3; each map belongs to its own class.
        viewIdToIndex.put(2131362448, 1);
        viewIdToIndex.put(2131362728, 2);
        viewIdToIndex.put(2131362194, 3);
        viewIdToIndex.put(2131362308, 4);
        viewIdToIndex.put(2131362248, 5);
        viewIdToIndex.put(2131362245, 6);
        viewIdToIndex.put(2131362231, 7);
        viewIdToIndex.put(2131362465, 8);
        viewIdToIndex.put(2131362310, 9);
        viewIdToIndex.put(2131362739, 10);
        viewIdToIndex.put(2131362079, 11);
    }
    public static final SparseIntArray includeBindings = viewIdToIndex;

    public DocumentResultContentBinding(Object bindingComponent, View root, AmaniButton backButton, AmaniTextView titleText,
                                        ImageView leadingIcon, AmaniTextView subtitleText, ImageView trailingIcon,
                                        LinearLayout actionsLayout, RelativeLayout bodyLayout, AmaniTextView footerText,
                                        AmaniButton nextButton) {
        super(bindingComponent, root, backButton, titleText, leadingIcon, subtitleText, trailingIcon, actionsLayout, bodyLayout, footerText, nextButton);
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
            // Assigned, not OR-ed, so hasPendingBindings returns true from here until the next executeBindings.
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
        // Returns true for any argument.
        return true;
    }
}
