/*
 * Shows a contract's terms in a WebView with an agree checkbox and an accept button, styled from
 * stored general configs and from the version in the arguments. bindViews reads the arguments,
 * sends the company-form request with its subscription held by the shared AddressViewModel, and
 * styles the views. It then registers two BranchObserver instances: the loading flag drives a
 * progress dialog, and the arriving CompanyForm loads its document into the WebView.
 */
package app.kyc.contract;

import app.amani.helpers.AppPreferences;
import T9.ViewModelLocator;
import viewmodel.AddressViewModel;
import viewmodel.ResultCallback;
import io.reactivex.disposables.Disposable;
import app.ui.binding.WebViewTermsBinding;
import app.ui.dialog.BaseViewModelFragment;
import app.ui.listener.ContractCheckedListener;
import app.zentabex.DispatchingClickListener;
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

import datamanager.model.config.Step;
import datamanager.model.config.Version;
import datamanager.repomanager.digitalcontract.DContractImp;

import java.util.Objects;

public class ContractStepFragment extends BaseViewModelFragment<AddressViewModel> {
    /**
     * Typed view of the inherited binding, assigned first in bindViews; BranchObserver reaches the
     * terms WebView through it.
     */
    public WebViewTermsBinding binding2;
    public FragmentActivity activity;
    public Version version;

    @Override
    public final AddressViewModel createViewModel() {
        FragmentActivity fragmentActivity = getActivity();
        Objects.requireNonNull(fragmentActivity);
        return new ViewModelLocator(fragmentActivity).get(AddressViewModel.class);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.webview_terms;
    }

    @Override
    public final void bindViews(View rootView, AddressViewModel viewModel) {
        //here setup event listeners

        binding2 = (WebViewTermsBinding) binding;

        activity = getActivity();

        // Everything up to the logo depends on the arguments. Without them no form request is sent
        // and the views stay unstyled, but the click listener and observers at the end are still
        // registered.
        Bundle bundle = getArguments();
        if (bundle != null) {
            int stepConfigId = bundle.getInt("step_config_id");
            Step step = bundle.getParcelable("step");
            // version must be non-null for the text lookups below.
            version = bundle.getParcelable("versionb_list");

            String hideLogo = null;

            // The logo flag is turned into the string "true" or "false" and compared at the logo
            // step; a missing value counts as "false", so the logo shows.
            if (AppPreferences.getGeneralConfigs(activity).getHideLogo() != null) {
                hideLogo = String.valueOf(AppPreferences.getGeneralConfigs(activity).getHideLogo());
            } else {
                hideLogo = "false";
            }

            String backgroundColor = null;

            if (AppPreferences.getGeneralConfigs(activity).getPrimaryButtonBackgroundColor() != null) {
                backgroundColor = AppPreferences.getGeneralConfigs(activity).getPrimaryButtonBackgroundColor();
            } else {
                backgroundColor = "#ffffff";
            }

            String contractConfirmText = null;

            if (version.getContractConfirmText() != null) {
                contractConfirmText = version.getContractConfirmText();
            } else {
                contractConfirmText = getResources().getString(R.string.contract_confirm_text);
            }

            String checkboxText = null;

            if (version.getContractConfirmText() != null) {
                checkboxText = version.getContractConfirmText();
            } else {
                checkboxText = getResources().getString(R.string.approved_again);
            }

            String continueText = null;

            if (AppPreferences.getGeneralConfigs(activity).getContinueText() != null) {
                continueText = AppPreferences.getGeneralConfigs(activity).getContinueText();
            } else {
                continueText = getResources().getString(R.string.continuetext);
            }

            // Radius defaults to 20 when the config leaves it unset; the value is handed to the
            // checkbox listener.
            int buttonRadiusAndroid = 20;

            if (AppPreferences.getGeneralConfigs(activity).getButtonRadiusAndroid() != null) {
                buttonRadiusAndroid = AppPreferences.getGeneralConfigs(activity).getButtonRadiusAndroid();
            }

            String appFontColor = "#000000";

            if (AppPreferences.getGeneralConfigs(activity).getAppFontColor() != null) {
                appFontColor = AppPreferences.getGeneralConfigs(activity).getAppFontColor();
            }

            // Fixed copies of the resolved values that are handed to ContractCheckedListener
            // below.
            final String finalBackgroundColor = backgroundColor;
            final String finalContinueText = continueText;
            final int finalButtonRadiusAndroid = buttonRadiusAndroid;

            // getInt yields 0 if step_config_id is absent; the form id comes from that step
            // config's entry.
            int id = AppPreferences.getStepConfig(activity, stepConfigId).getformID();

            String accountId = AppPreferences.getCustomerId(activity);

            // Request the company form and keep the subscription in the view model
            AddressViewModel addressViewModel = (AddressViewModel) this.viewModel;
            String formId = String.valueOf(id);
            String customerId = String.valueOf(accountId);
            // The view model is told a request has started before subscribing; two ResultCallback
            // instances, told apart only by their indices 1 and 2, receive the outcome.
            addressViewModel.onRequestStarted();
            // The stored token is sent with a "token " prefix, together with the stored language.
            Disposable subscription = new DContractImp()
                    .getCompanyForm(formId, customerId,
                            "token " + AppPreferences.getToken(addressViewModel.getContext().getApplicationContext()),
                            AppPreferences.getLanguage(addressViewModel.getContext().getApplicationContext()))
                    .subscribe(new ResultCallback(addressViewModel, 1), new ResultCallback(addressViewModel, 2));
            // Holding the subscription in the view model's disposables ties its lifetime to the
            // view model rather than to this fragment's view.
            addressViewModel.disposables.add(subscription);

            // Color.parseColor throws IllegalArgumentException on a malformed color string, so
            // every configured color must be a valid hex value.
            binding2.webContainer.setBackgroundColor(Color.parseColor(AppPreferences.getBackgroundColor(activity)));
            binding2.buttonLayout.setBackgroundColor(Color.parseColor(AppPreferences.getBackgroundColor(activity)));
            ((KYCStepsActivity) activity).showNextButton();
            ((KYCStepsActivity) activity).setStatusText(contractConfirmText);
            binding2.agreeCheckBox.setText(checkboxText);
            binding2.agreeCheckBox.setPadding(20, 0, 0, 0);
            binding2.agreeCheckBox.setTextColor(Color.parseColor(appFontColor));
            // The accept button starts disabled and nothing in this method re-enables it; the
            // checkbox listener below receives the continue text, the background color and the
            // radius.
            binding2.acceptButton.setEnabled(false);
            binding2.acceptButton.setTextWithDimmedColor(continueText, AppPreferences.getGeneralConfigs(activity).getPrimaryButtonTextColor());
            binding2.acceptButton.applyBackgroundStyle(ResourcesCompat.getDrawable(getResources(), R.drawable.amani_button, null), AppPreferences.getGeneralConfigs(activity).getPrimaryButtonBackgroundColor(), AppPreferences.getGeneralConfigs(activity).getPrimaryButtonBackgroundColor(), 128f, AppPreferences.getGeneralConfigs(activity).getPrimaryButtonBackgroundColor(), 20);
            // The checkbox tint uses appFontColor, which stays black unless the app font color is
            // configured.
            binding2.agreeCheckBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor(appFontColor)));
            binding2.agreeCheckBox.setOnCheckedChangeListener(new ContractCheckedListener(this, finalContinueText, finalBackgroundColor, finalButtonRadiusAndroid));


            /**
             * If you set this to true, then we hide it's visibility, otherwise show it.
             */

            String modeColor = "#000000";

            // A separate logo tint with the same black fallback.
            if (AppPreferences.getGeneralConfigs(activity).getAppFontColor() != null) {
                modeColor = AppPreferences.getGeneralConfigs(activity).getAppFontColor();
            }

            final String finalModeColor = modeColor;


            ImageView img = rootView.findViewById(R.id.iv_logo);

            // String.valueOf(true) is "true", so the logo is hidden only when the config flag is
            // Boolean true; otherwise it is tinted with the font color.
            if (String.valueOf(true).equals(hideLogo)) {
                img.setVisibility(View.GONE);
            } else {
                img.setColorFilter(Color.parseColor(finalModeColor));
            }



        }

        // Registered whether or not arguments were present. The click listener gets case 2 and the
        // possibly null bundle. The two BranchObserver instances below handle the loading flag (0)
        // and the company form (1), tied to this fragment's lifecycle.
        binding2.acceptButton.setOnClickListener(new DispatchingClickListener(2, this, bundle));
        ((AddressViewModel) this.viewModel).loading.observe(getViewLifecycleOwner(), new BranchObserver(this, 0));
        ((AddressViewModel) this.viewModel).companyForm.observe(getViewLifecycleOwner(), new BranchObserver(this, 1));

    }

}
