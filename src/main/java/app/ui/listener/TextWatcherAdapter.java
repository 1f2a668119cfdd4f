/*
 * Follows the typing in one of two KYC inputs, the kind telling which. Kind 0 is the basic-info
 * step's occupation: the text goes into the shared customer info and the continue button is
 * enabled only while it is not empty. Kind 1 is the location picker's search: the list shown is
 * narrowed to the entries whose name contains the text, ignoring case.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.res.ResourcesCompat;

import app.amani.helpers.AppPreferences;
import app.kyc.capture2.LocationPickerFragment;
import app.kyc.contract.BasicInfoStepFragment;

import com.meltenia.R;

import datamanager.model.config.GeneralConfigs;
import datamanager.model.digitalcontract.City;
import datamanager.model.digitalcontract.Country;
import datamanager.model.digitalcontract.Province;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class TextWatcherAdapter implements TextWatcher {
    public final Object target;
    public final int kind;

    public TextWatcherAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        if (kind == 0) {
            BasicInfoStepFragment fragment = (BasicInfoStepFragment) target;
            GeneralConfigs configs = AppPreferences.getGeneralConfigs(fragment.activity);
            String color = configs.getPrimaryButtonBackgroundColor();
            String label = fragment.binding3.continueButton.getText().toString();
            fragment.ready = !text.isEmpty();
            BasicInfoStepFragment.customerInfo.setOccupation(text);
            fragment.binding3.continueButton.setEnabled(fragment.ready);
            if (fragment.ready) {
                fragment.binding3.continueButton.setTextAndColor(label, configs.getPrimaryButtonTextColor());
            } else {
                fragment.binding3.continueButton.setTextWithDimmedColor(label, configs.getPrimaryButtonTextColor());
            }
            fragment.binding3.continueButton.applyBackgroundStyle(ResourcesCompat.getDrawable(fragment.getResources(), R.drawable.amani_button, null),
                    color, color, fragment.ready ? 0f : 128f, fragment.ready ? null : color, 20);
            return;
        }
        LocationPickerFragment fragment = (LocationPickerFragment) target;
        String query = text.toLowerCase(Locale.ROOT);
        if (fragment.selectionLevel == 1) {
            List<Country> shown = new ArrayList<>();
            for (Country country : fragment.countries) {
                if (country.getName().toLowerCase(Locale.ROOT).contains(query)) shown.add(country);
            }
            fragment.adapter.countries = shown;
        } else if (fragment.selectionLevel == 2) {
            List<City> shown = new ArrayList<>();
            for (City city : fragment.cities) {
                if (city.getName().toLowerCase(Locale.ROOT).contains(query)) shown.add(city);
            }
            fragment.adapter.cities = shown;
        } else if (fragment.selectionLevel == 3) {
            List<Province> shown = new ArrayList<>();
            for (Province province : fragment.provinces) {
                if (province.getName().toLowerCase(Locale.ROOT).contains(query)) shown.add(province);
            }
            fragment.adapter.provinces = shown;
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
