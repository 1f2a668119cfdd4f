/*
 * Views of the location picker (location_picker): the region list, the container, the search input
 * with its icon and underline, and the view that takes the focus first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LocationPickerBinding extends ViewDataBinding {
    public final RecyclerView regionList;
    public final RelativeLayout container;
    public final EditText searchInput;
    public final ImageView searchIcon;
    public final RelativeLayout focusHolder;
    public final View underline;
    public final RelativeLayout rootLayout;

    public LocationPickerBinding(Object bindingComponent, View root, RecyclerView regionList, RelativeLayout container, EditText searchInput, ImageView searchIcon, RelativeLayout focusHolder, View underline) {
        super(bindingComponent, root, 0);
        this.regionList = regionList;
        this.container = container;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.focusHolder = focusHolder;
        this.underline = underline;
        this.rootLayout = container;
    }
}
