/*
 * Holds a list screen's RecyclerView and the layout passed as emptyLayout, storing both as passed,
 * with no included binding field.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {
    public final RelativeLayout emptyLayout;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootLayout;

    public RecyclerListBinding(Object bindingComponent, View root, RecyclerView recyclerView, RelativeLayout emptyLayout) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.rootLayout = emptyLayout;
    }
}
