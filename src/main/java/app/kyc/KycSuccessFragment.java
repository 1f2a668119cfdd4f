/*
 * Success screen of the KYC flow, hosted by KYCStepsActivity. It resolves the KycViewModel from
 * the host activity's store, then in bindViews fills the result card from the launcher's general
 * configuration. Wherever a configured value is null, it falls back to a string resource or a
 * fixed default. It also sets the host's status text, shows the host's next button and styles the
 * confirm button, whose clicks go to a ClickHandler with code 3.
 */
package app.kyc;

import app.ui.dialog.BaseViewModelFragment;

import app.ui.binding.ResultCardBinding;

import app.amani.helpers.AppPreferences;

import app.kyc2.KycViewModel;

import app.capture2.ClickHandler;

import T9.ViewModelLocator;

import base.BaseViewModel;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStoreOwner;

import com.meltenia.screens.kyc.view.KYCStepsActivity;

import androidx.core.content.res.ResourcesCompat;

import java.util.Objects;

public class KycSuccessFragment extends BaseViewModelFragment {

    public ResultCardBinding binding6;
    public FragmentActivity activity;


    @Override
    public final BaseViewModel createViewModel() {
        // Resolving against the activity rather than the fragment ties the view model to the host;
        // requireNonNull throws NullPointerException when the fragment is not attached to an
        // activity.
        return (KycViewModel) new ViewModelLocator((ViewModelStoreOwner) Objects.requireNonNull(getActivity())).get(KycViewModel.class);
    }

    @Override
    public final int getLayoutId() {
        return 2131558755;
    }


    @Override
    public final void bindViews(View view, BaseViewModel viewModel) {
        binding6 = (ResultCardBinding) binding;
        // The activity is cached before any configuration lookup, since every lookup below is
        // keyed by it.
        activity = getActivity();

        // Each value falls back only when it is null: an unset icon colour gives "#0000FF" and an
        // unset confirm text gives a string resource, while an empty string is kept as configured.
        String iconColor = AppPreferences.getGeneralConfigs(activity).getSuccessIconColor() != null ? AppPreferences.getGeneralConfigs(activity).getSuccessIconColor():"#0000FF";
        String confirmText = AppPreferences.getGeneralConfigs(activity).getConfirmText() != null ? AppPreferences.getGeneralConfigs(activity).getConfirmText():getResources().getString(2131886168);

        String successMsg = AppPreferences.getGeneralConfigs(activity).getSuccessHeaderText() != null ? AppPreferences.getGeneralConfigs(activity).getSuccessHeaderText():getResources().getString(2131886172);
        String successDescription = AppPreferences.getGeneralConfigs(activity).getSuccessInfo1Text() != null ? AppPreferences.getGeneralConfigs(activity).getSuccessInfo1Text():getResources().getString(2131886559);
        String successDescription2 = AppPreferences.getGeneralConfigs(activity).getSuccessInfo2Text() != null ? AppPreferences.getGeneralConfigs(activity).getSuccessInfo2Text():getResources().getString(2131886141);
        String successTitle =  AppPreferences.getGeneralConfigs(activity).getSuccesssTitle() != null ? AppPreferences.getGeneralConfigs(activity).getSuccesssTitle():getResources().getString(2131886167);
        // The corner radius falls back to 20 when unset; otherwise the configured value is taken
        // through intValue().
        int btnRadius = AppPreferences.getGeneralConfigs(activity).getButtonRadiusAndroid() !=null ? AppPreferences.getGeneralConfigs(activity).getButtonRadiusAndroid().intValue():20 ;
        // Color.parseColor throws IllegalArgumentException for text it cannot read as a colour, so
        // configured colour strings must be valid, e.g. "#0000FF".
        binding6.iconImage.setColorFilter(Color.parseColor(iconColor));

        // The background colour has no fallback, so getAppBackgroundColor must yield a parseable
        // colour; the two calls that follow need the host to be a KYCStepsActivity, or the cast
        // throws.
        binding6.rootLayout.setBackgroundColor(Color.parseColor(AppPreferences.getAppBackgroundColor(activity)));

        ((KYCStepsActivity) activity).setStatusText(successTitle);
        ((KYCStepsActivity) activity).showNextButton();


        // The texts do not follow the view names: the header text goes to detailText, the first
        // info text to messageText and the second info text to titleText, all in the configured
        // font colour.
        String fontColor = AppPreferences.getAppFontColor(activity);
        binding6.detailText.setTextWithColor(successMsg, fontColor);
        binding6.messageText.setTextWithColor(successDescription, fontColor);
        binding6.titleText.setTextWithColor(successDescription2, fontColor);

        binding6.confirmButton.setTextAndColor( confirmText,
                AppPreferences.getGeneralConfigs(activity).getPrimaryButtonTextColor());
        // A drawable resource is loaded for the button, and the primary background colour is
        // passed for both colour arguments, with 0f and null in between and the resolved radius
        // last.
        binding6.confirmButton.applyBackgroundStyle(
                ResourcesCompat.getDrawable(getResources(), 2131230877, null),
                AppPreferences.getGeneralConfigs(activity).getPrimaryButtonBackgroundColor(),
                AppPreferences.getGeneralConfigs(activity).getPrimaryButtonBackgroundColor(),
                0f, null, btnRadius);

        binding6.confirmButton.setOnClickListener(new ClickHandler(this, 3));
    }


}
