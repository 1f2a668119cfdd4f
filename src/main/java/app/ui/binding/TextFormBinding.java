/*
 * Holds the views of a text screen for a concrete subclass: a header, body text, footer layout and
 * action button, plus an included toolbar binding, each stored as passed.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.meltenia.widget.AmaniButton;
import com.meltenia.widget.AmaniTextView;

public abstract class TextFormBinding extends ViewDataBinding {
    public final AmaniButton actionButton;
    public final AmaniTextView bodyText;
    public final RelativeLayout footerLayout;
    public final AmaniTextView headerText;
    /**
     * TextFormContentBinding calls methods on this with no null check, so it must not be null.
     */
    public final IncludedToolbarBinding toolbarBinding;
    public final RelativeLayout rootLayout;
    public final IncludedToolbarBinding includedToolbar;

    public TextFormBinding(Object bindingComponent, View root, AmaniTextView headerText, RelativeLayout footerLayout,
                                   AmaniTextView bodyText, IncludedToolbarBinding toolbarBinding, AmaniButton actionButton) {
        // One local field: the included toolbar binding
        super(bindingComponent, root, 1);
        this.headerText = headerText;
        this.footerLayout = footerLayout;
        this.bodyText = bodyText;
        this.toolbarBinding = toolbarBinding;
        this.actionButton = actionButton;
        this.rootLayout = footerLayout;
        this.includedToolbar = toolbarBinding;
    }

    @Override
    public void setContainedBinding(ViewDataBinding included) {
        // Public so that the binder mapper can tie the included toolbar binding to this one.
        super.setContainedBinding(included);
    }
}
