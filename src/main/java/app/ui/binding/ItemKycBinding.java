/*
 * Concrete binding of a KYC rules row. The layout reads no variables, so a rebind only clears the
 * dirty flag that invalidateAll raises.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import com.meltenia.widget.AmaniLinearLayout;
import com.meltenia.widget.AmaniTextView;

public final class ItemKycBinding extends ViewScale {
    public long mDirtyFlags;

    public ItemKycBinding(Object bindingComponent, View root, AmaniTextView buttonLabel, AmaniLinearLayout buttonContainer, ProgressBar progressBar, AmaniTextView errorLabel) {
        super(bindingComponent, root, buttonLabel, buttonContainer, progressBar, errorLabel);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
