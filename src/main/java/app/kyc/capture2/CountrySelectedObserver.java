/*
 * Applies a country picked in the location list. It stores the country id in mode, reloads cities
 * for it, shows the country name, and resets the city and province selectors to the placeholder
 * texts given at construction.
 */
package app.kyc.capture2;

import app.amani.helpers.AppPreferences;

import androidx.lifecycle.Observer;

import datamanager.model.digitalcontract.Country;

public final class CountrySelectedObserver<T> implements Observer<T> {

    public final AddressFormFragment fragment;
    public final String firstText;
    public final String textColor;
    public final String secondText;

    public CountrySelectedObserver(AddressFormFragment fragment,
                            String firstText,
                            String textColor,
                            String secondText) {
        this.fragment = fragment;
        this.firstText = firstText;
        this.textColor = textColor;
        this.secondText = secondText;
    }

    @Override
    public final void onChanged(T paramT) {
        Country country = (Country) paramT;
        if (country != null) {
            // mode is set first because loadCities here, and the later loadProvinces calls, read
            // it.
            fragment.mode = country.getId();
            fragment.loadCities(String.valueOf(fragment.mode));

            fragment.binding7.countrySelector.setTextWithColor(country.getName(), AppPreferences.getAppFontColor(fragment.activity));
            fragment.binding7.citySelector.setTextWithColor(firstText, textColor);
            fragment.binding7.provinceSelector.setTextWithColor(secondText, textColor);
            // Both earlier picks are cleared so that CityListObserver and ProvinceListObserver
            // treat the next lists as having no selection and redraw their placeholders.
            fragment.selectedProvince = null;
            fragment.selectedCity = null;
            fragment.hasAddressLine = true;
            fragment.updateContinueButton();
        }
    }
}
