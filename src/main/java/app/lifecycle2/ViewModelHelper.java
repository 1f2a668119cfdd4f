/*
 * Builds a ViewModelStoreManager from an owner and that owner's own view-model store; the owner
 * must also implement ViewModelStoreOwner, or the cast throws ClassCastException.
 */
package app.lifecycle2;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.w_2;

public abstract class ViewModelHelper {

    public static ViewModelStoreManager create(w_2 owner) {
        // ViewModelStoreOwner provides getViewModelStore()
        final ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner;
        return new ViewModelStoreManager(owner, storeOwner.getViewModelStore());
    }
}
