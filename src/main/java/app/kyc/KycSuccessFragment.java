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

import app.amani.helpers.KycLauncherConfig;

import app.kyc2.KycViewModel;

import app.capture2.ClickHandler;

import app.core.ViewModelResolver;

import app.ui.base.BaseViewModel;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStoreOwner;

import com.meltenia.screens.kyc.view.KYCStepsActivity;

import app.resources.DrawableUtils;
import app.resources.ContextHolder;

import java.util.Objects;

public class KycSuccessFragment extends BaseViewModelFragment<KycViewModel> {

    public ResultCardBinding binding6;
    public FragmentActivity activity;


    @Override
    public final BaseViewModel createViewModel() {
        // Resolving against the activity rather than the fragment ties the view model to the host;
        // requireNonNull throws NullPointerException when the fragment is not attached to an
        // activity.
        return (KycViewModel) new ViewModelResolver((ViewModelStoreOwner) Objects.requireNonNull(getActivity())).resolve(KycViewModel.class);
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
        String iconColor = KycLauncherConfig.getGeneralConfigs(activity).getSuccessIconColor() != null ? KycLauncherConfig.getGeneralConfigs(activity).getSuccessIconColor():"#0000FF";
        String confirmText = KycLauncherConfig.getGeneralConfigs(activity).getConfirmText() != null ? KycLauncherConfig.getGeneralConfigs(activity).getConfirmText():getResources().getString(2131886168);

        String successMsg = KycLauncherConfig.getGeneralConfigs(activity).getSuccessHeaderText() != null ? KycLauncherConfig.getGeneralConfigs(activity).getSuccessHeaderText():getResources().getString(2131886172);
        String successDescription = KycLauncherConfig.getGeneralConfigs(activity).getSuccessInfo1Text() != null ? KycLauncherConfig.getGeneralConfigs(activity).getSuccessInfo1Text():getResources().getString(2131886559);
        String successDescription2 = KycLauncherConfig.getGeneralConfigs(activity).getSuccessInfo2Text() != null ? KycLauncherConfig.getGeneralConfigs(activity).getSuccessInfo2Text():getResources().getString(2131886141);
        String successTitle =  KycLauncherConfig.getGeneralConfigs(activity).getSuccesssTitle() != null ? KycLauncherConfig.getGeneralConfigs(activity).getSuccesssTitle():getResources().getString(2131886167);
        // The corner radius falls back to 20 when unset; otherwise the configured value is taken
        // through intValue().
        int btnRadius = KycLauncherConfig.getGeneralConfigs(activity).getButtonRadiusAndroid() !=null ? KycLauncherConfig.getGeneralConfigs(activity).getButtonRadiusAndroid().intValue():20 ;
        // Color.parseColor throws IllegalArgumentException for text it cannot read as a colour, so
        // configured colour strings must be valid, e.g. "#0000FF".
        binding6.iconImage.setColorFilter(Color.parseColor(iconColor));

        // The background colour has no fallback, so getAppBackgroundColor must yield a parseable
        // colour; the two calls that follow need the host to be a KYCStepsActivity, or the cast
        // throws.
        binding6.rootLayout.setBackgroundColor(Color.parseColor(KycLauncherConfig.getAppBackgroundColor(activity)));

        ((KYCStepsActivity) activity).setStatusText(successTitle);
        ((KYCStepsActivity) activity).showNextButton();


        // The texts do not follow the view names: the header text goes to detailText, the first
        // info text to messageText and the second info text to titleText, all in the configured
        // font colour.
        binding6.detailText.setStyledText(successMsg, KycLauncherConfig.getGeneralConfigs(activity).getAppFontColor());
        binding6.messageText.setStyledText(successDescription, KycLauncherConfig.getGeneralConfigs(activity).getAppFontColor());
        binding6.titleText.setStyledText(successDescription2, KycLauncherConfig.getGeneralConfigs(activity).getAppFontColor());

        binding6.confirmButton.setTextAndColor( confirmText,
                KycLauncherConfig.getGeneralConfigs(activity).getPrimaryButtonTextColor());
        ThreadLocal typedValues = ContextHolder.localValues;
        // A drawable resource is loaded for the button, and the primary background colour is
        // passed for both colour arguments, with 0f and null in between and the resolved radius
        // last.
        binding6.confirmButton.applyBackgroundStyle(
                DrawableUtils.loadDrawable(getResources(), 2131230877, null),
                KycLauncherConfig.getGeneralConfigs(activity).getPrimaryButtonBackgroundColor(),
                KycLauncherConfig.getGeneralConfigs(activity).getPrimaryButtonBackgroundColor(),
                0f, null, btnRadius);

        binding6.confirmButton.setOnClickListener(new ClickHandler(this, 3));
    }


}
