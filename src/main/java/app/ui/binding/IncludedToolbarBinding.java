/*
 * Binding of the included tool_bar layout as the screens that include it hold it: the screen's
 * binding keeps it as a field and passes its own pending-binding, invalidation and lifecycle calls
 * on to it.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IncludedToolbarBinding extends ViewDataBinding {
    public IncludedToolbarBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
