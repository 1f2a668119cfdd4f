/*
 * Concrete binding of the result card (the KYC success screen). The layout reads no variables, so
 * a rebind only clears the dirty flag that invalidateAll raises.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meltenia.widget.AmaniButton;
import com.meltenia.widget.AmaniTextView;

import com.meltenia.R;

/**
 * Every view is handed to ResultCardBinding. This class adds only the dirty-flag bookkeeping.
 */
public final class FragmentCongratulationBinding extends ResultCardBinding {
    /**
     * The value 0 means no rebind is pending, and 1 means invalidateAll asked for one. This class
     * reads and writes it only under the instance lock.
     */
    public long mDirtyFlags;
    /**
     * The static block fills this table once, with five view id to index pairs numbered 3 to 7.
     * Nothing in this class reads it.
     */
    public static final SparseIntArray includeBindings = new SparseIntArray();

    static {
        // View ids mapped to their binding index
        includeBindings.put(R.id.icon_image, 3);
        includeBindings.put(R.id.detail_text, 4);
        includeBindings.put(R.id.message_text, 5);
        includeBindings.put(R.id.title_text, 6);
        includeBindings.put(R.id.confirm_button, 7);
    }

    public FragmentCongratulationBinding(Object bindingComponent, View root, AmaniTextView titleText, ImageView iconImage,
                                         AmaniTextView messageText, AmaniTextView detailText, AmaniButton confirmButton,
                                         ConstraintLayout rootLayout) {
        super(bindingComponent, root, titleText, iconImage, messageText, detailText, confirmButton, rootLayout);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag under the same lock that hasPendingBindings uses means that, after
            // a rebind, it reports false until the next invalidateAll.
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
            // The flag is raised before requestRebind. That way hasPendingBindings already reports
            // true when the framework checks it before running executeBindings.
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
        // It returns true for any id and stores nothing, because there is nowhere to put a
        // variable.
        return true;
    }
}
