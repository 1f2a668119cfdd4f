/*
 * Concrete binding of the physical contract step. The layout reads no variables, so a rebind only
 * clears the dirty flag that invalidateAll raises.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.meltenia.widget.AmaniButton;
import com.meltenia.widget.AmaniTextView;

import com.meltenia.R;

/**
 * Eleven views go to KycStepBinding. This class supplies only the rebind hooks over one flag.
 */
public final class FragmentPhysicalVerificationBinding extends KycStepBinding {
    /**
     * It holds 1 between invalidateAll and the next executeBindings and 0 otherwise. Access here
     * is synchronized on the instance.
     */
    public long mDirtyFlags;
    /**
     * The static block fills nine id to index pairs once. The indices run from 2 to 11 with 3
     * absent, so header is 2 and num1 is 4.
     */
    public static final SparseIntArray includeBindings = new SparseIntArray();

    static {
        // View ids mapped to their binding index
        includeBindings.put(R.id.header, 2);
        includeBindings.put(R.id.num1, 4);
        includeBindings.put(R.id.desc1, 5);
        includeBindings.put(R.id.num2, 6);
        includeBindings.put(R.id.desc2, 7);
        includeBindings.put(R.id.num3, 8);
        includeBindings.put(R.id.desc3, 9);
        includeBindings.put(R.id.upload_button, 10);
        includeBindings.put(R.id.download_button, 11);
    }

    /**
     * rootView is the inflated top view given to ViewDataBinding. root is a RelativeLayout passed
     * on as a view. The nine AmaniTextView and AmaniButton arguments come in the order download,
     * header, the three numbers, root, the three descriptions and upload, so a swap between
     * same-typed arguments compiles unnoticed.
     */
    public FragmentPhysicalVerificationBinding(Object bindingComponent, View rootView, AmaniButton downloadButton, AmaniTextView header,
                                               AmaniTextView num1, AmaniTextView num2, AmaniTextView num3, RelativeLayout root,
                                               AmaniTextView desc1, AmaniTextView desc2, AmaniTextView desc3, AmaniButton uploadButton) {
        super(bindingComponent, rootView, downloadButton, header, num1, num2, num3, root, desc1, desc2, desc3, uploadButton);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A rebind only resets the flag, because nothing is bound.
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
            // Setting the flag before requestRebind means a pending-bindings check sees the
            // request before it runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a change never schedules a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as accepted, and nothing is stored.
        return true;
    }
}
