/*
 * Reacts to a loaded province list the way CityListObserver handles cities. A single province is
 * written into the customer record and its row is hidden. Several provinces show the row and
 * enable the picker through hasCountry. None leaves a blank row. selectedCity, which holds a
 * previously saved province name, decides whether the existing text and hasProvince are kept.
 */
package app.kyc.capture2;

import android.view.View;

import androidx.lifecycle.Observer;

import datamanager.model.digitalcontract.Province;

import java.util.List;

/**
 * Observes the loaded province list
 */
public final class ProvinceListObserver<T> implements Observer<T> {

    public final AddressFormFragment fragment;
    public final String emptyText;
    public final String textColor;

    public ProvinceListObserver(AddressFormFragment fragment,
                                String emptyText,
                                String textColor) {
        this.fragment = fragment;
        this.emptyText = emptyText;
        this.textColor = textColor;
    }

    @Override
    public final void onChanged(T paramT) {
        List<Province> list = (List<Province>) paramT;
        if (list != null && list.size() > 0) {
            // With one province there is nothing to choose: hasProvince is set, and hasCountry
            // false stops SelectorClickListener from opening the picker.
            if (list.size() == 1) {
                fragment.customerInfo.getAddress().setProvince(list.get(0).getName());
                fragment.customerInfo.setProvince(list.get(0).getName());
                fragment.hasProvince = true;
                fragment.hasCountry = false;
                fragment.binding7.provinceSelector.setVisibility(View.GONE);
                fragment.binding7.provinceLabel.setVisibility(View.GONE);
            } else {
                // The text is reset and hasProvince cleared only when no province was restored, so
                // a saved province survives a reload.
                if (fragment.selectedCity == null) {
                    fragment.binding7.provinceSelector.setTextWithColor(emptyText, textColor);
                    fragment.hasProvince = false;
                }
                fragment.hasCountry = true;
                fragment.binding7.provinceSelector.setVisibility(View.VISIBLE);
                fragment.binding7.provinceLabel.setVisibility(View.VISIBLE);
            }
        } else {
            // A null list and an empty list are handled the same way.
            if (fragment.selectedCity == null) {
                fragment.binding7.provinceSelector.setTextWithColor("", textColor);
                fragment.hasProvince = false;
            }
            fragment.binding7.provinceSelector.setVisibility(View.VISIBLE);
            fragment.binding7.provinceLabel.setVisibility(View.VISIBLE);
            fragment.hasCountry = false;
        }
        fragment.updateContinueButton();
        // The end drawable receives hasCountry, the same flag checked when the province selector
        // is clicked.
        if (fragment.drawable != null) {
            fragment.binding7.provinceSelector.setEndDrawable(fragment.drawable, fragment.hasCountry);
        }
    }
}
