/*
 * Opens the shared LocationPickerFragment for the province selector (kind 0), the city selector
 * (kind 1) or the country selector (any other value). The picker opens only when the fragment's
 * matching flag is true. The same flag is passed with the selector's end drawable. The picker is
 * told which list to show through the select_option argument.
 */
package app.kyc.capture2;

import android.os.Bundle;
import android.view.View;

import com.meltenia.screens.kyc.view.KYCStepsActivity;

/**
 * Province, city and country selector click events
 */
public final class SelectorClickListener implements View.OnClickListener{

    public final int kind;

    public final AddressFormFragment fragment;

    public final Bundle args;

    public final LocationPickerFragment listFragment;

    public SelectorClickListener(AddressFormFragment fragment,
                                 Bundle args,
                                 LocationPickerFragment listFragment,
                                 int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.args = args;
        this.listFragment = listFragment;
    }
    @Override
    public final void onClick(View arg0) {
        switch (kind) {
            case 0:
                // The province selector is gated by hasCountry, which ProvinceListObserver sets
                // true only when more than one province loaded.
                if (fragment.drawable != null) {
                    fragment.binding7.provinceSelector.setEndDrawable(fragment.drawable, fragment.hasCountry);
                }
                if (fragment.hasCountry) {
                    args.putString("select_option", "province");
                    // The shared Bundle is reused on every click, so the selector clicked last
                    // decides select_option.
                    listFragment.setArguments(args);
                    ((KYCStepsActivity)fragment.getActivity()).showFragmentIfAbsent(listFragment);
                }
                break;
            case 1:
                // hasCity is true only when CityListObserver received more than one city.
                if (fragment.drawable != null) {
                    fragment.binding7.citySelector.setEndDrawable(fragment.drawable, fragment.hasCity);
                }
                if (fragment.hasCity) {
                    args.putString("select_option", "city");
                    listFragment.setArguments(args);
                    ((KYCStepsActivity)fragment.getActivity()).showFragmentIfAbsent(listFragment);
                }
                break;
            default:
                // The country selector is gated by hasDrawable, which KycObserver sets true only
                // when more than one country loaded.
                if (fragment.drawable != null) {
                    fragment.binding7.countrySelector.setEndDrawable(fragment.drawable, fragment.hasDrawable);
                }
                if (fragment.hasDrawable) {
                    args.putString("select_option", "country");
                    // The cast in the next step requires the host activity to be KYCStepsActivity;
                    // any other host throws ClassCastException.
                    listFragment.setArguments(args);
                    ((KYCStepsActivity)fragment.getActivity()).showFragmentIfAbsent(listFragment);
                }
                break;
        }
    }
}
