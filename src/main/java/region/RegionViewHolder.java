/*
 * Row holder that keeps the inflated region item binding, so RegionAdapter can set the row's label
 * text and click handler.
 */
package region;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RegionItemBinding;

public final class RegionViewHolder extends RecyclerView.ViewHolder {
    public final RegionItemBinding binding;

    public RegionViewHolder(RegionItemBinding regionItemBinding) {
        super(regionItemBinding.getRoot());

        this.binding = regionItemBinding;
    }
}
