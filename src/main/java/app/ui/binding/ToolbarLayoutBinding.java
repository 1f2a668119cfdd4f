/*
 * Holds the views of a layout made of a LinearLayout with the tool_bar layout included in it: the
 * root LinearLayout and the included toolbar binding, each stored as passed. The KYC steps screen
 * is built on it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final IncludedToolbarBinding toolbarBinding;
    public final IncludedToolbarBinding includedToolbar;
    // The screen's content as the rule rows read it: the toolbar whose text names the document.
    public final IncludedToolbarBinding content;

    public ToolbarLayoutBinding(Object bindingComponent, View root, LinearLayout toolbarLayout, IncludedToolbarBinding toolbarBinding) {
        // One local field: the included toolbar binding
        super(bindingComponent, root, 1);
        this.rootLayout = toolbarLayout;
        this.toolbarBinding = toolbarBinding;
        this.includedToolbar = toolbarBinding;
        this.content = toolbarBinding;
    }

    @Override
    public void setContainedBinding(ViewDataBinding included) {
        // Public so that the binder mapper can tie the included toolbar binding to this one.
        super.setContainedBinding(included);
    }
}
