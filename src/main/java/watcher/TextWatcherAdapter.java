/*
 * Follows the typing in the location picker's search input (kind 1, the one the picker builds):
 * the list shown is narrowed to the entries whose name contains the text, ignoring case.
 */
package watcher;

import android.text.Editable;
import android.text.TextWatcher;

import app.kyc.capture2.LocationPickerFragment;

import datamanager.model.digitalcontract.City;
import datamanager.model.digitalcontract.Country;
import datamanager.model.digitalcontract.Province;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The target is held as Object and cast to LocationPickerFragment on every text change, so any
 * other target throws ClassCastException in afterTextChanged.
 */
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
        LocationPickerFragment fragment = (LocationPickerFragment) target;
        // Both the query and each name are lowercased with Locale.ROOT, so the match does not
        // depend on the device locale; "ist" matches "Istanbul". An empty query keeps every entry,
        // since every string contains "".
        String query = editable.toString().toLowerCase(Locale.ROOT);
        // selectionLevel chooses the list to filter: 1 countries, 2 cities, 3 provinces. Any other
        // level filters nothing, but the adapter is still notified.
        if (fragment.selectionLevel == 1) {
            // Each change filters the fragment's full list again, so deleting characters widens
            // the result rather than narrowing an already filtered list.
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
        // The adapter's list has just been replaced, so the whole list is redrawn rather than
        // single rows.
        fragment.adapter.notifyDataSetChanged();
    }
}
