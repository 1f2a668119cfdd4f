/*
 * RecyclerView adapter that shows one of three region lists (countries, cities or provinces),
 * picked by level. Callers set the public fields directly. getItemCount and onBindViewHolder both
 * switch on level. Each bound row gets a RegionClickListener whose click code reads the same list,
 * so a tap reports that entry's id and name to the location picker fragment.
 */
package region;

import androidx.recyclerview.widget.RecyclerView;

import databinding.BindingInflater;

import app.kyc.capture2.LocationPickerFragment;

import app.amani.helpers.AppPreferences;

import app.ui.binding.RegionItemBinding;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import datamanager.model.digitalcontract.City;
import datamanager.model.digitalcontract.Country;
import datamanager.model.digitalcontract.Province;

import java.util.List;

public final class RegionAdapter extends RecyclerView.Adapter<RegionViewHolder> {
    public Context context;
    public List<Country> countries;
    public List<City> cities;
    public List<Province> provinces;
    // 1 = countries, 2 = cities, 3 = provinces
    public int level;
    public LayoutInflater inflater;
    public LocationPickerFragment listener;

    @Override
    public final int getItemCount() {
        int currentLevel = this.level;
        // Any level outside 1 to 3 gives zero rows, matching the default branch in
        // onBindViewHolder, which binds nothing.
        if (currentLevel != 1 && currentLevel != 2 && currentLevel != 3) {
            return 0;
        }

        return (currentLevel == 3 ? this.provinces : currentLevel == 2 ? this.cities : this.countries).size();
    }

    @Override
    public final void onBindViewHolder(RegionViewHolder regionViewHolder, int position) {
        // Every row takes the configured top bar background colour, parsed from its text form with
        // Color.parseColor.
        regionViewHolder.itemView.setBackgroundColor(Color.parseColor(AppPreferences.getGeneralConfigs(this.context).getTopBarBackground()));
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The 4 pixel bottom margin
        // separates consecutive rows.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(0, 0, 0, 4);
        regionViewHolder.itemView.setLayoutParams(layoutParams);
        String fontColor = AppPreferences.getAppFontColor(this.context);
        switch (this.level) {
            case 1:
                regionViewHolder.binding.label.setTextWithColor(((Country) this.countries.get(position)).getName(), fontColor);
                // Adapter levels map to click levels as 1 to 2 (country), 2 to 1 (city) and 3 to 0
                // (province), so RegionClickListener reads the same list that was bound here.
                regionViewHolder.binding.label.setOnClickListener(new RegionClickListener(this, position, 2));
                return;
            case 2:
                regionViewHolder.binding.label.setTextWithColor(((City) this.cities.get(position)).getName(), fontColor);
                regionViewHolder.binding.label.setOnClickListener(new RegionClickListener(this, position, 1));
                return;
            case 3:
                regionViewHolder.binding.label.setTextWithColor(((Province) this.provinces.get(position)).getName(), fontColor);
                regionViewHolder.binding.label.setOnClickListener(new RegionClickListener(this, position, 0));
                return;
            default:
                return;
        }
    }

    @Override
    public final RegionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The inflater is created once, from the first parent's context, and reused for every
        // later row.
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(viewGroup.getContext());
        }

        // 2131559091 is the layout resource of a region list item
        return new RegionViewHolder((RegionItemBinding) BindingInflater.inflate(this.inflater, 2131559091, viewGroup));
    }
}
