/*
 * Reacts to a newly loaded city list for the country stored in mode. With one city, that city is
 * chosen automatically and its row is hidden. With several cities the row is shown, and a city
 * already restored from customer details is selected again by name. With none, the row is left
 * blank and the picker stays closed. Afterwards it refreshes the continue button and passes
 * hasCity with the end drawable.
 */
package app.kyc.capture2;

import android.view.View;

import androidx.lifecycle.Observer;

import datamanager.model.digitalcontract.City;

import java.util.List;

/**
 * Observes the loaded city list
 */
public final class CityListObserver<T> implements Observer<T> {

    public final AddressFormFragment fragment;
    public final String emptyText;
    public final String textColor;
    public final String hint;

    public CityListObserver(AddressFormFragment fragment,
                            String emptyText,
                            String textColor,
                            String hint) {
        this.fragment = fragment;
        this.emptyText = emptyText;
        this.textColor = textColor;
        this.hint = hint;
    }

    @Override
    public final void onChanged(T paramT) {
        List<City> cities = (List<City>) paramT;
        if (cities != null && cities.size() > 0) {
            // Example: a list holding only city id 7 sets stepIndex to 7, requests provinces for
            // (mode, "7") and hides the city row because nothing can be picked.
            if (cities.size() == 1) {
                fragment.stepIndex = cities.get(0).getId();
                fragment.loadProvinces(String.valueOf(fragment.mode), String.valueOf(fragment.stepIndex));
                fragment.hasDoorNumber = true;
                fragment.customerInfo.getAddress().setCity(cities.get(0).getName());
                // In this form selectedProvince holds a city name; setting it marks the city as
                // chosen.
                fragment.selectedProvince = cities.get(0).getName();
                fragment.hasCity = false;
                fragment.binding7.citySelector.setVisibility(View.GONE);
                fragment.binding7.cityLabel.setVisibility(View.GONE);
            } else {
                // With no city restored, the city shows its empty text, and the province hint is
                // reset only if no province was restored either.
                if (fragment.selectedProvince == null) {
                    fragment.binding7.citySelector.setTextWithColor(emptyText, textColor);
                    if (fragment.selectedCity == null)
                        fragment.binding7.provinceSelector.setTextWithColor(hint, textColor);
                    fragment.hasDoorNumber = false;
                } else {
                    // Cities are matched by name. If the name appears more than once, every match
                    // calls loadProvinces, and the last match's id stays in stepIndex.
                    for (City item : cities) {
                        if (fragment.selectedProvince.equals(item.getName())) {
                            fragment.stepIndex = item.getId();
                            fragment.loadProvinces(String.valueOf(fragment.mode), String.valueOf(fragment.stepIndex));
                        }
                    }
                    if (fragment.selectedCity == null) {
                        fragment.binding7.provinceSelector.setTextWithColor(hint, textColor);
                    }
                }
                fragment.hasCity = true;
                fragment.binding7.citySelector.setVisibility(View.VISIBLE);
                fragment.binding7.cityLabel.setVisibility(View.VISIBLE);
            }
        } else {
            // For a null or empty list, a restored city keeps its text, otherwise the selector is
            // blanked; hasCity false keeps the picker closed.
            if (fragment.selectedProvince == null) {
                fragment.binding7.citySelector.setTextWithColor("", textColor);
                fragment.hasDoorNumber = false;
            }
            fragment.binding7.citySelector.setVisibility(View.VISIBLE);
            fragment.binding7.cityLabel.setVisibility(View.VISIBLE);
            fragment.hasCity = false;
        }
        fragment.updateContinueButton();
        if (fragment.drawable != null) {
            fragment.binding7.citySelector.setEndDrawable(fragment.drawable, fragment.hasCity);
        }
    }
}
