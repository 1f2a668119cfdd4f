/*
 * Concrete binding of the document type choice (fragment_select_document_type): the document list,
 * the root layout and the title. The layout reads no variables, so a rebind only clears the dirty
 * flag that invalidateAll raises.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenia.R;
import com.meltenia.widget.AmaniTextView;

public final class FragmentSelectDocumentTypeBinding extends ViewDataBinding {
    public static final SparseIntArray includeBindings = new SparseIntArray();

    static {
        // View ids mapped to their binding index
        includeBindings.put(R.id.title_text, 2);
        includeBindings.put(R.id.document_list, 3);
    }

    public final RecyclerView documentList;
    public final RelativeLayout rootLayout;
    public final AmaniTextView titleText;
    public long mDirtyFlags;

    public FragmentSelectDocumentTypeBinding(Object bindingComponent, View root, RecyclerView documentList,
                                             RelativeLayout rootLayout, AmaniTextView titleText) {
        super(bindingComponent, root, 0);
        this.documentList = documentList;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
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
