/*
 * Feeds one of LocationPickerFragment's three list fields from a view model list, with the
 * constructor's mode choosing which, then has the fragment redraw through refreshList.
 */
package app.kyc.capture2;

import androidx.lifecycle.Observer;

import datamanager.model.digitalcontract.City;
import datamanager.model.digitalcontract.Country;
import datamanager.model.digitalcontract.Province;

import java.util.List;

public final class ListObserver implements Observer {
    public final LocationPickerFragment fragment;

    public ListObserver(LocationPickerFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        int mode = this.mode;
        // The value is cast to a raw List; a null emission is ignored, so the fragment keeps its
        // previous list.
        List list = (List) t;
        // mode 0: countries, 1: cities, anything else: provinces
        switch (mode) {
            case 0:
                List<Country> countryList = list;
                if (countryList != null) {
                    fragment.countries = countryList;
                    fragment.refreshList();
                    return;
                }
                return;
            case 1:
                List<City> cityList = list;
                if (cityList != null) {
                    fragment.cities = cityList;
                    fragment.refreshList();
                    return;
                }
                return;
            // Every mode other than 0 and 1 lands here; the picker registers provinces with 2.
            default:
                List<Province> provinceList = list;
                if (provinceList != null) {
                    fragment.provinces = provinceList;
                    fragment.refreshList();
                    return;
                }
                return;
        }
    }

    public final int mode;
}
