/*
 * Concrete binding, built on AddressFormBinding, for a form of text inputs, buttons, body texts
 * and divider views. A static map pairs twenty view ids with indices 1 to 20. One dirty-flag word,
 * guarded by this object's monitor, records pending state: invalidateAll sets it and calls
 * requestRebind, hasPendingBindings reads it, and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.meltenia.widget.AmaniButton;
import com.meltenia.widget.AmaniTextView;

public final class EditFormContentBinding extends AddressFormBinding {
    public long dirtyFlags;
    public static final SparseIntArray viewIdToIndex;

    static {
        // View ids mapped to their binding index
        viewIdToIndex = new SparseIntArray();
        // Indices begin at 1 and run to 20 with no gaps; the map holds no entry for 0.
        viewIdToIndex.put(2131362448, 1);
        viewIdToIndex.put(2131362123, 2);
        viewIdToIndex.put(2131362311, 3);
        viewIdToIndex.put(2131362104, 4);
        viewIdToIndex.put(2131362767, 5);
        viewIdToIndex.put(2131362064, 6);
        viewIdToIndex.put(2131362768, 7);
        viewIdToIndex.put(2131362457, 8);
        viewIdToIndex.put(2131362769, 9);
        viewIdToIndex.put(2131362395, 10);
        viewIdToIndex.put(2131362770, 11);
        viewIdToIndex.put(2131362656, 12);
        viewIdToIndex.put(2131362771, 13);
        viewIdToIndex.put(2131362169, 14);
        viewIdToIndex.put(2131362772, 15);
        viewIdToIndex.put(2131362276, 16);
        viewIdToIndex.put(2131362773, 17);
        viewIdToIndex.put(2131362310, 18);
        viewIdToIndex.put(2131361944, 19);
        viewIdToIndex.put(2131362096, 20);
    }

    /**
     * Every argument is passed straight to AddressFormBinding in the same order, so the order here
     * must match that constructor's.
     */
    public EditFormContentBinding(Object bindingComponent, View root, AmaniButton saveButton, AmaniTextView titleText,
                                  AmaniButton cancelButton, AmaniTextView bodyText1, AmaniTextView bodyText2,
                                  EditText cityInput, EditText streetInput, EditText buildingInput,
                                  AmaniTextView bodyText3, RelativeLayout formContainer, EditText apartmentInput,
                                  View spinnerLine, View divider1, View divider2, View divider3, View divider4,
                                  View divider5, View divider6) {
        super(bindingComponent, root, saveButton, titleText, cancelButton, bodyText1, bodyText2, cityInput,
                streetInput, buildingInput, bodyText3, formContainer, apartmentInput, spinnerLine,
                divider1, divider2, divider3, divider4, divider5, divider6);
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
            // Only this word is checked; there is no included binding to consult.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Writing 1 overwrites any earlier bits, so hasPendingBindings stays true until executeBindings runs.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any argument, null included.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
