/*
 * One Observer class serves three LiveData streams of AddressFormFragment, with kind choosing the
 * stream: 0 shows or dismisses a loading dialog, 1 applies a picked province, and any other value
 * sets up the country selector from the loaded country list. The country branch also builds one
 * LocationPickerFragment and one argument Bundle, which all three selector listeners share, and
 * wires the confirm and camera buttons. Each branch writes straight into the fragment's fields and
 * bindings, then calls updateContinueButton so the continue state follows the new flags.
 */
package app.kyc.capture2;

import app.amani.helpers.AppPreferences;
import app.ui.dialog.Orientation;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import datamanager.model.digitalcontract.Country;
import datamanager.model.digitalcontract.Province;

import java.util.List;

/**
 * Loading state, selected province and country list
 */
public final class KycObserver<T> implements Observer<T> {

    public final int kind;

    public final AddressFormFragment fragment;

    public KycObserver(AddressFormFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(T paramT) {
        switch (kind) {
            case 0:
                // Precondition: this stream must not emit null, because unboxing a null Boolean
                // throws NullPointerException.
                Boolean loading = (Boolean) paramT;
                if (loading)
                    fragment.showLoading(fragment.getString(2131886449), Orientation.VERTICAL);
                else
                    fragment.dismissLoading();
                break;
            case 1:
                Province province = (Province) paramT;
                // A null province is ignored, so the old text and flags stay as they were.
                if (province != null) {
                    fragment.binding7.provinceSelector.setTextWithColor(province.getName(), AppPreferences.getAppFontColor(fragment.activity));
                    fragment.hasProvince = true;
                    fragment.updateContinueButton();
                    // The province name goes into both the nested address and the top-level
                    // customer record, so the two copies match.
                    fragment.customerInfo.getAddress().setProvince(province.getName());
                    fragment.customerInfo.setProvince(province.getName());
                }
                break;
            default:
                List<Country> countries = (List<Country>) paramT;
                if (countries != null){
                    // This single picker and Bundle are shared by the three SelectorClickListeners
                    // below. Each click overwrites select_option in the same Bundle before showing
                    // the picker.
                    LocationPickerFragment locationPicker = new LocationPickerFragment();
                    Bundle args = new Bundle();
                    args.putParcelable("step", fragment.step);
                    args.putParcelable("versionb_list", fragment.version);
                    
                    // Falls back to semi-transparent white when no disabled font colour is
                    // configured.
                    String dontSelectColor = AppPreferences.getGeneralConfigs(fragment.activity).getmAppFontColorDisabled() != null
                            ? AppPreferences.getGeneralConfigs(fragment.activity).getmAppFontColorDisabled() : "#80ffffff";
                    
                    // The placeholder text comes from the step config when it is set, otherwise
                    // from a string resource.
                    String string = fragment.step.getSelectCountry() != null ? fragment.step.getSelectCountry() : fragment.getResources().getString(2131886178);
                    if (countries.size() > 0){
                        // Example: with exactly one country, say id 90, mode becomes 90, cities
                        // load for "90", and the selector and its label are hidden because there
                        // is nothing to choose.
                        if (countries.size() == 1){
                            fragment.hasAddressLine = true;
                            fragment.binding7.countrySelector.setTextWithColor(countries.get(0).getName(), "#ffffff");
                            fragment.mode = countries.get(0).getId();
                            fragment.loadCities(String.valueOf(fragment.mode));
                            // With hasDrawable false, the country branch of SelectorClickListener
                            // will not open the picker.
                            fragment.hasDrawable = false;
                            fragment.binding7.countrySelector.setVisibility(View.GONE);
                            fragment.binding7.countryLabel.setVisibility(View.GONE);
                        } else {
                            // With several countries nothing is chosen yet, so hasAddressLine
                            // stays false until CountrySelectedObserver sets it.
                            fragment.hasAddressLine = false;
                            fragment.binding7.countrySelector.setTextWithColor(string, dontSelectColor);
                            fragment.hasDrawable = true;
                            fragment.binding7.countrySelector.setVisibility(View.VISIBLE);
                            fragment.binding7.countryLabel.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // An empty list leaves the selector visible but unclickable, with
                        // hasDrawable false, and shows a resource message in the disabled colour.
                        fragment.binding7.countrySelector.setVisibility(View.VISIBLE);
                        fragment.binding7.countryLabel.setVisibility(View.VISIBLE);
                        fragment.hasDrawable = false;
                        fragment.hasAddressLine = false;
                        fragment.binding7.countrySelector.setTextWithColor(fragment.getString(2131886422), dontSelectColor);
                    }

                    // This is skipped while the fragment has no drawable; otherwise hasDrawable,
                    // as decided above, is passed along with the drawable.
                    if (fragment.drawable != null) {
                        fragment.binding7.countrySelector.setEndDrawable(fragment.drawable, fragment.hasDrawable);
                    }
                    fragment.updateContinueButton();

                    // In SelectorClickListener, kinds 0, 1 and 2 mean province, city and country.
                    fragment.binding7.provinceSelector.setOnClickListener(new SelectorClickListener(fragment, args, locationPicker, 0));
                    fragment.binding7.citySelector.setOnClickListener(new SelectorClickListener(fragment, args, locationPicker, 1));
                    fragment.binding7.countrySelector.setOnClickListener(new SelectorClickListener(fragment, args, locationPicker, 2));

                    // In ConfirmClickListener, kind 0 saves and shows the result screen, and kind
                    // 1 opens the capture step.
                    fragment.binding7.continueButton.setOnClickListener(new ConfirmClickListener(fragment, 0));
                    fragment.binding7.captureDocumentButton.setOnClickListener(new ConfirmClickListener(fragment, 1));
                }
                break;
        }
    }
}
