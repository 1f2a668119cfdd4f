/*
 * Gets the view model of a class from the owner's store, making it with the owner's default
 * factory (which passes the Application to AndroidViewModel subclasses) on first use.
 */
package T9;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class ViewModelLocator {
    private final ViewModelProvider provider;

    public ViewModelLocator(ViewModelStoreOwner owner) {
        this.provider = new ViewModelProvider(owner);
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        return provider.get(modelClass);
    }
}
