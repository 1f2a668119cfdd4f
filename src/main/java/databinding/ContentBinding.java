/*
 * Base of the layout bindings: the inflated root and its views. A binding is given the lifecycle
 * owner and the view model of the screen that shows it; the layouts bound here read no variables.
 */
package databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public abstract class ContentBinding {
    public final View root;
    public final List<BindingElement> children = new ArrayList<>();
    public LifecycleOwner lifecycleOwner;
    public Object viewModel;

    public ContentBinding(int includedCount, View root, Object bindingComponent) {
        this.root = root;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    public void setViewModel(Object viewModel) {
        this.viewModel = viewModel;
    }
}
