/*
 * Applies a city picked in the location list. It records the city id in stepIndex, requests the
 * provinces for the current country and this city, shows the name in the app font colour, and
 * resets the province selector to its hint.
 */
package app.kyc.capture2;

import app.amani.helpers.AppPreferences;

import androidx.lifecycle.Observer;

import datamanager.model.digitalcontract.City;

public final class CitySelectedObserver<T> implements Observer<T> {

    public final AddressFormFragment fragment;
    public final String hint;
    public final String textColor;

    public CitySelectedObserver(AddressFormFragment fragment,
                           String hint,
                           String textColor) {
        this.fragment = fragment;
        this.hint = hint;
        this.textColor = textColor;
    }

    @Override
    public final void onChanged(T paramT) {
        City city = (City) paramT;
        if (city != null) {
            fragment.stepIndex = city.getId();
            // Example: with mode 90 and city id 34, this calls loadProvinces("90", "34").
            fragment.loadProvinces(String.valueOf(fragment.mode), String.valueOf(fragment.stepIndex));

            fragment.binding7.citySelector.setTextWithColor(city.getName(), AppPreferences.getAppFontColor(fragment.activity));
            fragment.binding7.provinceSelector.setTextWithColor(hint, textColor);
            // selectedCity, which CustomerDetailObserver fills with a province name, is cleared so
            // that ProvinceListObserver resets the province text and hasProvince for the new list.
            fragment.selectedCity = null;
            fragment.hasDoorNumber = true;
            fragment.updateContinueButton();
            // The city name is written to both the nested address and the customer record.
            fragment.customerInfo.getAddress().setCity(city.getName());
            fragment.customerInfo.setCity(city.getName());
        }
    }
}
