/*
 * Holds the views of one rule row for RuleAdapter, keeping both the adapter and the binding; at
 * creation it tints the row's spinner and wires the button label's click handler.
 */
package ui.rules;

import app.amani.helpers.AppPreferences;

import app.ui.binding.ViewScale;

import app.zentabex.ClickHandler;

import android.graphics.Color;
import android.graphics.PorterDuff;

import androidx.recyclerview.widget.RecyclerView;

public final class RuleViewHolder extends RecyclerView.ViewHolder {
    public final ViewScale binding;
    public final RuleAdapter adapter;

    public RuleViewHolder(RuleAdapter adapter, ViewScale binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
        // Color.parseColor throws IllegalArgumentException for an unparseable string, so
        // adapter.context must already be set and yield a valid theme color.
        binding.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(AppPreferences.getThemeColor(adapter.context)), PorterDuff.Mode.SRC_ATOP);
        binding.buttonLabel.setOnClickListener(new ClickHandler(this, 5));
    }
}
