/*
 * Click handler bound to one row of RegionAdapter. On click it reads the name and id of the entry
 * at its position from the adapter list chosen by its own level. It then reports them, with the
 * adapter's level, to the adapter's listener. The adapter creates one per bound row, so position
 * and level are those in force when the row was bound.
 */
package region;

import android.view.View;

import datamanager.model.digitalcontract.City;
import datamanager.model.digitalcontract.Country;
import datamanager.model.digitalcontract.Province;

public final class RegionClickListener implements View.OnClickListener {
    // 0 = province, 1 = city, anything else = country
    public final int level;
    public final RegionAdapter adapter;
    public final int position;

    public RegionClickListener(RegionAdapter regionAdapter, int position, int level) {
        this.level = level;
        this.adapter = regionAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The level passed on is the adapter's current level, not this listener's own. For
        // example, a country row has click level 2 but reports adapter level 1.
        switch (this.level) {
            case 0:
                RegionAdapter regionAdapter = this.adapter;
                int adapterLevel = regionAdapter.level;
                // The list is read at click time, not at bind time, so the entry used is whatever
                // the adapter's list holds at that position when the tap happens.
                String name = ((Province) regionAdapter.provinces.get(this.position)).getName();
                int id = ((Province) regionAdapter.provinces.get(this.position)).getId();
                regionAdapter.listener.selectItem(adapterLevel, id, name);
                break;
            case 1:
                RegionAdapter regionAdapter2 = this.adapter;
                int adapterLevel2 = regionAdapter2.level;
                String name2 = ((City) regionAdapter2.cities.get(this.position)).getName();
                int id2 = ((City) regionAdapter2.cities.get(this.position)).getId();
                regionAdapter2.listener.selectItem(adapterLevel2, id2, name2);
                break;
            default:
                RegionAdapter regionAdapter3 = this.adapter;
                int adapterLevel3 = regionAdapter3.level;
                String name3 = ((Country) regionAdapter3.countries.get(this.position)).getName();
                int id3 = ((Country) regionAdapter3.countries.get(this.position)).getId();
                regionAdapter3.listener.selectItem(adapterLevel3, id3, name3);
                break;
        }
    }
}
