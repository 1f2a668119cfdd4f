/*
 * Concrete binding of a KYC rules row. The layout reads no variables, so a rebind only clears the
 * dirty flag that invalidateAll raises.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import com.meltenia.widget.AmaniLinearLayout;
import com.meltenia.widget.AmaniTextView;

import com.meltenia.R;

/**
 * Adds the data-binding state handling to the rules row's view holder. invalidateAll sets
 * mDirtyFlags to 1 and requests a rebind, executeBindings sets it back to 0, and
 * hasPendingBindings reports whether it is still non-zero. Every read and write of the flag
 * happens inside a lock on this instance.
 */
public final class ItemKycBinding extends ViewScale {
    public long mDirtyFlags;
    /**
     * Filled once by the static block below, it maps three of the row's view ids to the indexes 1,
     * 2 and 3.
     */
    public static final SparseIntArray includeBindings = new SparseIntArray();

    static {
        // View ids mapped to their binding index
        includeBindings.put(R.id.button_label, 1);
        includeBindings.put(R.id.error_label, 2);
        includeBindings.put(R.id.progress_bar, 3);
    }

    public ItemKycBinding(Object bindingComponent, View root, AmaniTextView buttonLabel, AmaniLinearLayout buttonContainer, ProgressBar progressBar, AmaniTextView errorLabel) {
        super(bindingComponent, root, buttonLabel, buttonContainer, progressBar, errorLabel);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, so hasPendingBindings returns false until the
            // next invalidateAll.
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
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id, although nothing is stored.
        return true;
    }
}
