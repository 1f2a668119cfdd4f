/*
 * Binding of the included tool_bar layout as the screens that include it hold it: the toolbar, its
 * action (back) button and its status text. The screen's binding keeps it as a field and passes
 * its own pending-binding, invalidation and lifecycle calls on to it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class IncludedToolbarBinding extends ViewDataBinding {
    public final ImageView actionButton;
    public final Toolbar toolbar;
    public final TextView statusText;
    public final Toolbar rootLayout;
    public final TextView inputField;

    public IncludedToolbarBinding(Object bindingComponent, View root, int localFieldCount, ImageView actionButton, Toolbar toolbar,
                                  TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.statusText = statusText;
        this.rootLayout = toolbar;
        this.inputField = statusText;
    }
}
