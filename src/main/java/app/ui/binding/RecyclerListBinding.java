/*
 * Holds a list screen's RecyclerView and the layout passed as emptyLayout, storing both as passed,
 * with no included binding field.
 */
package app.ui.binding;

import C1.f;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends f {
    public final RelativeLayout emptyLayout;
    public final RecyclerView recyclerView;

    public RecyclerListBinding(Object bindingComponent, View root, RecyclerView recyclerView, RelativeLayout emptyLayout) {
        super(0, root, bindingComponent);
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
    }
}
