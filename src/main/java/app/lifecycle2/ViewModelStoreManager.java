/*
 * The sources of one lifecycle owner: their registry lives in the owner's view-model store (made
 * by ObserverRegistryViewModel.FACTORY), so it is torn down when that store is cleared.
 */
package app.lifecycle2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.w_2;

public class ViewModelStoreManager {
    public final w_2 owner;
    public final ObserverRegistryViewModel registry;

    public ViewModelStoreManager(w_2 owner, ViewModelStore store) {
        this.owner = owner;
        this.registry = new ViewModelProvider(store, ObserverRegistryViewModel.FACTORY).get(ObserverRegistryViewModel.class);
    }
}
