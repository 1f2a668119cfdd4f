/*
 * Basic-information step that collects an occupation. bindViews seeds a shared static
 * CustomerNewInfo, requests the customer's details through AddressViewModel, and styles the text,
 * input, button and logo from general configs and the version in the arguments. Typing goes to a
 * TextWatcherAdapter, the continue tap to a ClickHandler, and the fetched details to a
 * CustomerDetailObserver, each given this fragment.
 */
package app.kyc.contract;

import app.amani.helpers.AppPreferences;
import T9.ViewModelLocator;
import viewmodel.AddressViewModel;
import app.kyc.capture2.AddressFormFragment;
import app.kyc.capture2.CustomerDetailObserver;
import app.ui.binding.BasicInfoBinding;
import app.ui.dialog.BaseViewModelFragment;
import app.ui.listener.TextWatcherAdapter;
import app.zentabex.ClickHandler;
import base.BaseViewModel;
import androidx.core.content.res.ResourcesCompat;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.meltenia.R;
import com.meltenia.screens.kyc.view.KYCStepsActivity;

import datamanager.model.config.Version;
import datamanager.model.customer.CustomerNewInfo;

import java.util.Objects;

public class BasicInfoStepFragment extends BaseViewModelFragment<AddressViewModel> {
    public BasicInfoBinding binding3;
    public FragmentActivity activity;
    public Version version;

    /**
     * Kept as a field and read from the arguments in bindViews.
     */
    public int stepConfigId;

    public BasicInfoStepFragment() {

    }

    public boolean ready = false;

    /**
     * Static, so it is shared by every instance and survives fragment recreation; bindViews
     * reseeds it each time from AddressFormFragment's copy.
     */
    public static CustomerNewInfo customerInfo;

    @Override
    public final AddressViewModel createViewModel() {
        FragmentActivity fragmentActivity = getActivity();
        Objects.requireNonNull(fragmentActivity);
        return new ViewModelLocator(fragmentActivity).get(AddressViewModel.class);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.basic_info_step;
    }

    @Override
    public final void bindViews(View rootView, AddressViewModel viewModel) {
        //here setup event listeners

        binding3 = (BasicInfoBinding) binding;

        activity = getActivity();

        // The address form's customer is kept only when it has an address whose inner address is
        // set. Otherwise a fresh record holding just the stored customer id replaces it, so a
        // record without an address is never carried over.
        customerInfo = AddressFormFragment.customerInfo;

        if (customerInfo == null ) {
            customerInfo = new CustomerNewInfo();
            customerInfo.setId(AppPreferences.getCustomerId(activity));
        } else if (customerInfo.getAddress() == null) {
            customerInfo = new CustomerNewInfo();
            customerInfo.setId(AppPreferences.getCustomerId(activity));
        } else if (customerInfo.getAddress().getAddress() == null) {
            customerInfo = new CustomerNewInfo();
            customerInfo.setId(AppPreferences.getCustomerId(activity));
        }


        ((AddressViewModel) this.viewModel).getCustomerDetail(String.valueOf(AppPreferences.getCustomerId(activity)));

        Bundle bundle = getArguments();
        if (bundle != null) {
            String toolbarTitle = bundle.getString("tool_bar_tittle");
            version = bundle.getParcelable("versionb_list");

            // getInt gives 0 when step_config_id is missing.
            stepConfigId = bundle.getInt("step_config_id");


            if (version != null) {
                ((KYCStepsActivity) activity).setStatusText(version.getTitle());
            }
        }


        // These text lookups run even without arguments and need version to be non-null; each one
        // falls back to a string resource when the version leaves it unset.
        String basicInfoText = null;

        if (version.getBasicInfoText() != null) {
            basicInfoText = version.getBasicInfoText();
        } else {
            basicInfoText = getResources().getString(R.string.basicinfostep);
        }

        String occupationText = null;

        if (version.getOccupationText() != null) {
            occupationText = version.getOccupationText();
        } else {
            occupationText = getResources().getString(R.string.occupation);
        }

        String continueText = null;

        if (AppPreferences.getGeneralConfigs(activity).getContinueText() != null) {
            continueText = AppPreferences.getGeneralConfigs(activity).getContinueText();
        } else {
            continueText = getResources().getString(R.string.continuetext);
        }

        String appFontColor = "#000000";

        if (AppPreferences.getGeneralConfigs(activity).getAppFontColor() != null) {
            appFontColor = AppPreferences.getGeneralConfigs(activity).getAppFontColor();
        }

        // The fallback hint color is white at alpha 0x80, about half transparent, in the #AARRGGBB
        // form that parseColor accepts.
        String appFontColorDisabled = "#80ffffff";

        if (AppPreferences.getGeneralConfigs(activity).getmAppFontColorDisabled() != null) {
            appFontColorDisabled = AppPreferences.getGeneralConfigs(activity).getmAppFontColorDisabled();
        }

        ((KYCStepsActivity) activity).showNextButton();
        // Color.parseColor throws IllegalArgumentException on a malformed configured color.
        binding3.rootLayout.setBackgroundColor(Color.parseColor(AppPreferences.getBackgroundColor(activity)));
        binding3.basicInfoText.setTextWithColor(basicInfoText, appFontColor);
        binding3.continueButton.setTextWithDimmedColor(continueText, AppPreferences.getGeneralConfigs(activity).getPrimaryButtonTextColor());
        binding3.continueButton.applyBackgroundStyle(ResourcesCompat.getDrawable(getResources(), R.drawable.amani_button, null), AppPreferences.getGeneralConfigs(activity).getPrimaryButtonBackgroundColor(), AppPreferences.getGeneralConfigs(activity).getPrimaryButtonBackgroundColor(), 128f, AppPreferences.getGeneralConfigs(activity).getPrimaryButtonBackgroundColor(), 20);

        // The hint uses the disabled font color, while typed text uses the app font color with its
        // black fallback.
        binding3.occupationInput.setHintTextColor(Color.parseColor(appFontColorDisabled));
        binding3.occupationInput.setTextColor(Color.parseColor(appFontColor));
        binding3.occupationInput.setHint(occupationText);
        binding3.occupationInput.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(appFontColor)));

        // The continue tap goes to ClickHandler with case 4 and this fragment.
        binding3.continueButton.setOnClickListener(new ClickHandler(this, 4));

        String modeColor = "#000000";

        if (AppPreferences.getGeneralConfigs(activity).getAppFontColor() != null) {
            modeColor = AppPreferences.getGeneralConfigs(activity).getAppFontColor();
        }

        // Read the same way as hideLogo in ContractStepFragment: an absent flag means "false".
        String hideDelete = null;

        if (AppPreferences.getGeneralConfigs(activity).getHideLogo() != null) {
            hideDelete = String.valueOf(AppPreferences.getGeneralConfigs(activity).getHideLogo());
        } else {
            hideDelete = "false";
        }

        ImageView img = rootView.findViewById(R.id.iv_logo);

        // The logo is hidden only when the flag is Boolean true; otherwise it is tinted with
        // modeColor, which is black by default.
        if (String.valueOf(true).equals(hideDelete) ) {
            img.setVisibility(View.GONE);
        } else {
            img.setColorFilter(Color.parseColor(modeColor));
        }

        // Registered last, after the views are styled; the customerDetail observer uses case 1 and
        // this fragment as lifecycle owner.
        binding3.occupationInput.addTextChangedListener(new TextWatcherAdapter(this, 0));
        ((AddressViewModel) this.viewModel).customerDetail.observe(this, new CustomerDetailObserver(this, 1));

    }

}
