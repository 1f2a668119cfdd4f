/*
 * Concrete binding of the basic-info step. The layout reads no variables, so a rebind only clears
 * the dirty flag that invalidateAll raises.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.meltenia.widget.AmaniButton;
import com.meltenia.widget.AmaniTextView;

import com.meltenia.R;

/**
 * The four views go to BasicInfoBinding. This subclass supplies only the rebind hooks, built on
 * one dirty flag.
 */
public final class FragmentDigitalContractBinding extends BasicInfoBinding {
    /**
     * It holds 1 after invalidateAll and 0 after executeBindings. The instance lock guards every
     * access made here.
     */
    public long mDirtyFlags;
    /**
     * The static block sets three id to index pairs, numbered 2 to 4, once at class load.
     */
    public static final SparseIntArray includeBindings = new SparseIntArray();

    static {
        // View ids mapped to their binding index
        includeBindings.put(R.id.basic_info_text, 2);
        includeBindings.put(R.id.occupation_input, 3);
        includeBindings.put(R.id.continue_button, 4);
    }

    public FragmentDigitalContractBinding(Object bindingComponent, View root, AmaniButton continueButton, AmaniTextView basicInfoText, EditText occupationInput, RelativeLayout rootLayout) {
        super(bindingComponent, root, continueButton, basicInfoText, occupationInput, rootLayout);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is the entire rebind, since no view takes a bound value.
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
            // The flag is set first so that a pending-bindings check made before the rebind runs
            // sees the request.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // It accepts any id and stores nothing.
        return true;
    }
}
