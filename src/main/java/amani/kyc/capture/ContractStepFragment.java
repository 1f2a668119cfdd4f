/*
 * Builds the contract step screen of the KYC flow. bindViews reads the step version and ids from
 * the fragment arguments and styles every label and button from the stored app config, with
 * fallbacks. It also requests the physical contract form, and the outcome reaches the screen
 * through the view model's LiveData, which a ContractFormObserver watches. The download and upload
 * buttons hand off to separate click listeners.
 */
package amani.kyc.capture;

import app.zentabex.ClickHandler;

import app.ui.dialog.BaseViewModelFragment;

import base.BaseViewModel;

import app.ui.binding.KycStepBinding;

import app.amani.helpers.AppPreferences;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStoreOwner;

import com.meltenia.screens.kyc.view.KYCStepsActivity;

import datamanager.model.config.Step;
import datamanager.model.config.Version;
import datamanager.repomanager.digitalcontract.DContractImp;

import app.kyc.download.KycStepViewModel;
import kycstepmodel.RequestCallback;

import androidx.core.content.res.ResourcesCompat;

import io.reactivex.disposables.Disposable;

import T9.ViewModelLocator;

import java.util.Objects;

public class ContractStepFragment extends BaseViewModelFragment<KycStepViewModel> {
    public static final String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public FragmentActivity activity;

    /** The host activity, under the name the download button's click reads it (ClickHandler 11). */
    public FragmentActivity getMActivity() {
        return activity;
    }
    public KycStepBinding binding10;
    public Version version;

    @Override
    public final KycStepViewModel createViewModel() {
        FragmentActivity activity = getActivity();
        // The view model is built from the host activity, so this throws NullPointerException when
        // the fragment is not attached.
        Objects.requireNonNull(activity);
        return (KycStepViewModel) new ViewModelLocator((ViewModelStoreOwner) activity).get(KycStepViewModel.class);
    }

    @Override
    public final int getLayoutId() {
        return 2131558760;
    }

    @Override
    public final void bindViews(View rootView, KycStepViewModel baseViewModel) {

        KycStepViewModel viewModel = (KycStepViewModel) baseViewModel;
        // binding comes from the base class; the cast assumes the layout from getLayoutId inflates
        // a KycStepBinding.
        this.binding10 = (KycStepBinding) this.binding;
        this.activity = getActivity();
        Bundle arguments = getArguments();
        // With no arguments the screen stays unbound: no request is made and no styling or
        // listeners are applied.
        if (arguments != null) {

            // A missing hide-logo flag counts as false, so the logo shows by default.
            boolean hideHeaderLogo = AppPreferences.getAppConfig(this.activity).getHideLogo() != null && AppPreferences.getAppConfig(this.activity).getHideLogo().booleanValue();

            version = arguments.getParcelable("versionb_list");
            // The arguments must hold a Version under versionb_list with at least one step;
            // otherwise this line throws.
            Step step = version.getSteps().get(0);
            int stepConfigId = arguments.getInt("step_config_id");
            // Missing config values fall back to a radius of 20 and to #000000 for every color.
            // For example, with no primary button colors set, the download button is black with
            // black text.
            int buttonRadius = AppPreferences.getAppConfig(this.activity).getButtonRadiusAndroid() != null ? AppPreferences.getAppConfig(this.activity).getButtonRadiusAndroid().intValue() : 20;
            String textColorOnBg = AppPreferences.getAppConfig(this.activity).getAppFontColor() != null ? AppPreferences.getAppConfig(this.activity).getAppFontColor() : "#000000";
            String primaryBtnText = AppPreferences.getAppConfig(this.activity).getPrimaryButtonTextColor() != null ? AppPreferences.getAppConfig(this.activity).getPrimaryButtonTextColor() : "#000000";
            String secondaryBtnText = AppPreferences.getAppConfig(this.activity).getSecorndaryButtonTextColor() != null ? AppPreferences.getAppConfig(this.activity).getSecorndaryButtonTextColor() : "#000000";
            String secondaryBtnBorder = AppPreferences.getAppConfig(this.activity).getSecorndaryButtonBorderColor() != null ? AppPreferences.getAppConfig(this.activity).getSecorndaryButtonBorderColor() : "#000000";
            String primaryBtnBg = AppPreferences.getAppConfig(this.activity).getPrimaryButtonBackgroundColor() != null ? AppPreferences.getAppConfig(this.activity).getPrimaryButtonBackgroundColor() : "#000000";
            String screenBg = AppPreferences.getAppConfig(this.activity).getAppBackground() != null ? AppPreferences.getAppConfig(this.activity).getAppBackground() : "#000000";

            // A text set on the version always wins; only a null text falls back to the bundled
            // string resource.
            String coHeader = version.getCOheaderText() != null ? version.getCOheaderText() : getResources().getString(2131886533);
            String downloadTxt = version.getCOdownloadText() != null ? version.getCOdownloadText() : getResources().getString(2131886193);
            String uploadTxt = version.getCOuploadText() != null ? version.getCOuploadText() : getResources().getString(2131886555);
            String desc1 = version.getCOdesc1Text() != null ? version.getCOdesc1Text() : getResources().getString(2131886441);
            String desc2 = version.getCOdesc2Text() != null ? version.getCOdesc2Text() : getResources().getString(2131886442);
            String desc3 = version.getCOdesc3Text() != null ? version.getCOdesc3Text() : getResources().getString(2131886443);

            // formId comes from the step config stored under stepConfigId, and clientId comes from
            // preferences; both are sent as strings.
            int formId = AppPreferences.getStepConfig(this.activity, stepConfigId).getformID();
            int clientId = AppPreferences.getClientId(this.activity);
            AppPreferences.getCompanyRev(this.activity);
            KycStepViewModel contractViewModel = (KycStepViewModel) this.viewModel;


            // Loading starts before the request is issued, and the request is given two
            // RequestCallback instances on this same view model, kinds 0 and 1.
            contractViewModel.startLoading();
            // The authorization value is the stored token prefixed with "token " and is read
            // through the view model's host activity rather than this.activity.
            Disposable disposable = new DContractImp()
                    .getPhysicalContract(String.valueOf(formId),
                            String.valueOf(clientId),
                            "token " + AppPreferences.getToken(contractViewModel.getHostActivity().getApplicationContext()),
                            AppPreferences.getCompanyRev(contractViewModel.getHostActivity().getApplicationContext()))
                    .subscribe(new RequestCallback(contractViewModel, 0), new RequestCallback(contractViewModel, 1));
            contractViewModel.disposables.add(disposable);


            // The root background uses the stored background color, while screenBg from the app
            // config only fills the upload button.
            binding10.root.setBackgroundColor(Color.parseColor(AppPreferences.getBackgroundColor(this.activity)));
            ((KYCStepsActivity) this.activity).setStatusText(this.version.getTitle());
            ((KYCStepsActivity) this.activity).getClass();

            binding10.header.setTextWithColor(coHeader, textColorOnBg);
            binding10.desc1.setTextWithColor(desc1, textColorOnBg);
            binding10.desc2.setTextWithColor(desc2, textColorOnBg);
            binding10.desc3.setTextWithColor(desc3, textColorOnBg);
            binding10.num1.setTextWithColor("1)", textColorOnBg);
            binding10.num2.setTextWithColor("2)", textColorOnBg);
            binding10.num3.setTextWithColor("3)", textColorOnBg);
            binding10.uploadButton.setTextAndColor(uploadTxt, secondaryBtnText);
            Resources resources = getResources();
            // Upload is styled as a secondary button, with a screenBg fill and the secondary
            // border color. Download uses the primary background for both fill and border, and
            // both buttons share buttonRadius.
            binding10.uploadButton.applyBackgroundStyle(ResourcesCompat.getDrawable(resources, 2131230877, null), screenBg, secondaryBtnBorder, 0.0f, null, buttonRadius);
            binding10.downloadButton.setTextAndColor(downloadTxt, primaryBtnText);
            binding10.downloadButton.applyBackgroundStyle(ResourcesCompat.getDrawable(getResources(), 2131230877, null), primaryBtnBg, primaryBtnBg, 0.0f, null, buttonRadius);

            ((KycStepViewModel) this.viewModel).resultLiveData.observe(this, new ContractFormObserver(this, 1));

            // Only the upload listener receives stepConfigId; the download listener gets just this
            // fragment and kind 11.
            binding10.downloadButton.setOnClickListener(new ClickHandler(this, 11));


            binding10.uploadButton.setOnClickListener(new ActionClickListener2(this, stepConfigId, 0));

            // This is the same font color as textColorOnBg, again defaulting to #000000.
            String headerColor = AppPreferences.getAppConfig(this.activity).getAppFontColor() != null ? AppPreferences.getAppConfig(this.activity).getAppFontColor() : "#000000";
            ImageView headerLogo = rootView.findViewById(2131362234);
            if (Boolean.TRUE.equals(Boolean.valueOf(hideHeaderLogo))) {
                // 8 is View.GONE, so the hidden logo also takes no layout space.
                headerLogo.setVisibility(8);
            } else {
                // Color.parseColor throws IllegalArgumentException on a malformed color string
                // from the config.
                headerLogo.setColorFilter(Color.parseColor(headerColor));
            }
        }
    }
}
