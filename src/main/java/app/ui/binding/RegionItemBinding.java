/*
 * Views of one row of the location picker's list (region_item): the row and its label.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.meltenia.widget.AmaniTextView;

public abstract class RegionItemBinding extends ViewDataBinding {
    public final RelativeLayout container;
    public final AmaniTextView label;
    public final RelativeLayout rootLayout;

    public RegionItemBinding(Object bindingComponent, View root, RelativeLayout container, AmaniTextView label) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.label = label;
        this.rootLayout = container;
    }
}
