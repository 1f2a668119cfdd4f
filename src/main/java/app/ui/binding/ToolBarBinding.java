/*
 * Concrete binding of the tool_bar layout: binds no variables, so it only keeps a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.meltenia.R;

public final class ToolBarBinding extends IncludedToolbarBinding {
    public long mDirtyFlags;
    public static final SparseIntArray includeBindings = new SparseIntArray();

    static {
        // View ids mapped to their binding index
        includeBindings.put(R.id.iv_arrow, 1);
        includeBindings.put(R.id.toolbar_title, 2);
    }

    public ToolBarBinding(Object bindingComponent, View root, ImageView actionButton, Toolbar toolbar, TextView statusText) {
        super(bindingComponent, root, 0, actionButton, toolbar, statusText);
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
