/*
 * Builds the address step of the KYC flow. bindViews styles every view from the stored general
 * configs and the step's Version, then registers observers on an AddressViewModel and text
 * watchers on four free-text fields. updateContinueButton turns the seven has* flags into an
 * enabled or dimmed continue button, and writes the joined address into the shared static
 * customerInfo once all flags hold. loadCities and loadProvinces start network fetches whose
 * results go back through the view model, not this fragment. onResume and updateContinueButton
 * depend on version and formBinding, which only bindViews assigns.
 */
package app.kyc.capture2;

import app.amani.helpers.AppPreferences;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStoreOwner;

import com.meltenia.R;
import com.meltenia.screens.kyc.view.KYCStepsActivity;

import datamanager.model.config.Step;
import datamanager.model.config.Version;
import datamanager.model.customer.Address;
import datamanager.model.customer.CustomerNewInfo;
import datamanager.repomanager.digitalcontract.DContractImp;

import app.ui.binding.AddressFormBinding;
import app.ui.dialog.BaseViewModelFragment;
import T9.ViewModelLocator;
import app.kyc.contract.BasicInfoStepFragment;
import address.AddressDraft;
import viewmodel.AddressViewModel;
import viewmodel.ResultCallback;

import java.util.Objects;

/**
 * Its public fields are state shared with the observer and watcher classes that receive this
 * fragment in their constructors.
 */
public class AddressFormFragment extends BaseViewModelFragment<AddressViewModel> {
    public FragmentActivity activity;
    public Version version;
    public Step step;
    public Drawable drawable;
    public AddressFormBinding formBinding;
    public AddressFormBinding binding7;
    public String selectedProvince = null;
    public String selectedCity = null;
    public AddressDraft addressDraft;
    public int stepIndex;
    /**
     * Static and copied from BasicInfoStepFragment.customerInfo in bindViews, so while that is
     * non-null both steps point at the same object; the address built by updateContinueButton
     * lands in it.
     */
    public static CustomerNewInfo customerInfo;
    public boolean hasDrawable = false;
    public boolean hasCity = false;
    public boolean hasCountry = false;
    public int mode;

    /**
     * All seven must be true before updateContinueButton enables continue; they start false.
     */
    public boolean hasAddressLine = false;
    public boolean hasDoorNumber = false;
    public boolean hasProvince = false;
    public boolean hasNeighborhood = false;
    public boolean hasExteriorDoor = false;
    public boolean hasInteriorDoor = false;
    public boolean hasMainRoad = false;

    @Override
    public final int getLayoutId() {
        return R.layout.address_form;
    }

    @Override
    public final void bindViews(View rootView, AddressViewModel model) {
        formBinding = binding7 = (AddressFormBinding) this.binding;

        activity = getActivity();

        // Reuses the basic-info step's customer when present and otherwise creates one; either way
        // its address is replaced with an empty Address, so an address from an earlier bind is
        // discarded.
        customerInfo = BasicInfoStepFragment.customerInfo;
        addressDraft = new AddressDraft();
        if (customerInfo == null){
          customerInfo = new CustomerNewInfo();
        }
        customerInfo.setAddress(new Address());
        viewModel.getCustomerDetail(String.valueOf(AppPreferences.getCustomerId(activity)));

        Bundle bundle = getArguments();
        if (bundle != null) {
          String deepStep = bundle.getString("tool_bar_tittle");
          // The version parcelable supplies every configurable text below, and step is its first
          // step.
          version = bundle.getParcelable("versionb_list");
          step = (Step) version.getSteps().get(0);
          int versionId = bundle.getInt("step_config_id");
            if (version != null) {
                ((KYCStepsActivity) activity).setStatusText(version.getTitle());
            }
        }

        // getDisableDocUploadBtn is a Boolean, checked for null before unboxing; when true the
        // capture button is removed and continue gets weight 2 with wrap-content width, so it
        // takes the row's free space.
        if (version.getDisableDocUploadBtn() != null && version.getDisableDocUploadBtn()){
            formBinding.captureDocumentButton.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    2
            );
            formBinding.continueButton.setLayoutParams(params);
        }

        // Each configurable text falls back to a bundled string resource when the version or
        // general config leaves it null; the texts below follow the same pattern.
        String basicText = version.getBasicInfoText() != null ? version.getBasicInfoText() : getResources().getString(R.string.basic_text);
        String capturePageButtonText = AppPreferences.getGeneralConfigs(activity).getContinueText() != null ?  AppPreferences.getGeneralConfigs(activity).getContinueText() : getResources().getString(R.string.capture_page_button_text);
        // fontColor and fontColorHint start from fixed hex values and go through Color.parseColor,
        // which throws IllegalArgumentException on text it cannot parse, so a malformed configured
        // color stops bindViews.
        String fontColor = "#000000";
        if (AppPreferences.getGeneralConfigs(activity).getAppFontColor() != null) {
          fontColor =  AppPreferences.getGeneralConfigs(activity).getAppFontColor();
        }
        String fontColorHint = "#80ffffff";
        if (AppPreferences.getGeneralConfigs(activity).getmAppFontColorDisabled() != null) {
          fontColorHint =  AppPreferences.getGeneralConfigs(activity).getmAppFontColorDisabled();
        }
        String captureDocumentText= version.getCaptureDocumentText() != null ? version.getCaptureDocumentText() : getResources().getString(R.string.capture_document);
        String neigborhoodText = version.getNeigborhoodText() != null ? version.getNeigborhoodText() : getResources().getString(R.string.neightborhood);
        String exteriorDoorText = version.getExteriorDoorText() != null ? version.getExteriorDoorText() : getResources().getString(R.string.exterior_door);
        String interiorDoorText = version.getInteriorDoorText() != null ? version.getInteriorDoorText() : getResources().getString(R.string.interior_door);
        String mainRoadText = version.getMainRoadText() != null ? version.getMainRoadText() : getResources().getString(R.string.main_road);
        drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_right , null);

        if (drawable != null) {
          // MULTIPLY tints the arrow with fontColor so it follows the configured text color.
          drawable.setColorFilter(Color.parseColor(fontColor), PorterDuff.Mode.MULTIPLY);
        }

        formBinding.neighborhoodInput.setInputType(524289);
        formBinding.interiorDoorInput.setInputType(524289);
        formBinding.exteriorDoorInput.setInputType(524289);
        formBinding.mainRoadInput.setInputType(524289);

        ((KYCStepsActivity) activity).showNextButton();
        formBinding.container.setBackgroundColor(Color.parseColor(AppPreferences.getBackgroundColor(activity)));
        formBinding.basicInfoText.setTextWithColor(basicText, fontColor);
        formBinding.divider1.setBackgroundColor(Color.parseColor(fontColor));
        formBinding.divider2.setBackgroundColor(Color.parseColor(fontColor));
        formBinding.divider3.setBackgroundColor(Color.parseColor(fontColor));
        formBinding.divider4.setBackgroundColor(Color.parseColor(fontColor));
        formBinding.divider5.setBackgroundColor(Color.parseColor(fontColor));
        formBinding.divider6.setBackgroundColor(Color.parseColor(fontColor));
        formBinding.divider7.setBackgroundColor(Color.parseColor(fontColor));

        formBinding.captureDocumentButton.setTextAndColor(captureDocumentText,
                AppPreferences.getGeneralConfigs(activity).getSecorndaryButtonTextColor());

        formBinding.captureDocumentButton.applyBackgroundStyle(
          ResourcesCompat.getDrawable( getResources(), R.drawable.rounded_shape, null),
                AppPreferences.getBackgroundColor(activity),
                AppPreferences.getGeneralConfigs(activity).getSecorndaryButtonBorderColor(),
          0f,
          null,
                20
        );

        // Continue starts with the same dimmed text and 128f style that updateContinueButton uses
        // when a field is missing, matching the initial all-false flags.
        formBinding.continueButton.setTextWithDimmedColor(capturePageButtonText,
                AppPreferences.getGeneralConfigs(activity).getPrimaryButtonTextColor());

        formBinding.continueButton.applyBackgroundStyle(
                ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_shape, null),
                AppPreferences.getGeneralConfigs(activity).getPrimaryButtonBackgroundColor(),
                AppPreferences.getGeneralConfigs(activity).getPrimaryButtonBackgroundColor(),
                128f,
                AppPreferences.getGeneralConfigs(activity).getPrimaryButtonBackgroundColor(),
                20
        );

        formBinding.interiorDoorInput.setHintTextColor(Color.parseColor(fontColorHint));
        formBinding.exteriorDoorInput.setHintTextColor(Color.parseColor(fontColorHint));
        formBinding.mainRoadInput.setHintTextColor(Color.parseColor(fontColorHint));
        formBinding.neighborhoodInput.setHintTextColor(Color.parseColor(fontColorHint));
        formBinding.citySelector.setHintTextColor(Color.parseColor(fontColorHint));
        formBinding.provinceSelector.setHintTextColor(Color.parseColor(fontColorHint));
        formBinding.exteriorDoorInput.setTextColor(Color.parseColor(fontColor));
        formBinding.interiorDoorInput.setTextColor(Color.parseColor(fontColor));
        formBinding.basicInfoText.setTextColor(Color.parseColor(fontColor));
        formBinding.mainRoadInput.setTextColor(Color.parseColor(fontColor));
        formBinding.neighborhoodInput.setTextColor(Color.parseColor(fontColor));
        // Clearing the default field backgrounds with resource 0 leaves the fontColor dividers as
        // the only visible field lines.
        formBinding.neighborhoodInput.setBackgroundResource(0);
        formBinding.mainRoadInput.setBackgroundResource(0);
        formBinding.exteriorDoorInput.setBackgroundResource(0);
        formBinding.interiorDoorInput.setBackgroundResource(0);

        formBinding.neighborhoodInput.setHint(neigborhoodText);
        formBinding.interiorDoorInput.setHint(interiorDoorText);
        formBinding.exteriorDoorInput.setHint(exteriorDoorText);
        formBinding.mainRoadInput.setHint(mainRoadText);
        // The three selectors start empty in the hint color; the observers below are handed the
        // placeholder texts and color for them.
        formBinding.countrySelector.setTextWithColor("",fontColorHint);
        formBinding.provinceSelector.setTextWithColor("",fontColorHint);
        formBinding.citySelector.setTextWithColor("",fontColorHint);

        String color = "#000000";
        if (AppPreferences.getGeneralConfigs(activity).getAppFontColor() != null) {
          color =  AppPreferences.getGeneralConfigs(activity).getAppFontColor();
        }
        // HideLogo is a nullable Boolean; Boolean.TRUE.equals treats null as not hidden, and a
        // visible logo is tinted with the font color.
        Boolean isLogoHidden = false;
        if (AppPreferences.getGeneralConfigs(activity).getHideLogo() != null) {
          isLogoHidden = AppPreferences.getGeneralConfigs(activity).getHideLogo();
        }
        ImageView imageView = rootView.findViewById(R.id.cardReadLogo);
        if (Boolean.TRUE.equals(isLogoHidden)) {
          imageView.setVisibility(View.GONE);
        } else {
          imageView.setColorFilter(Color.parseColor(color));
        }
        // placeholderColor repeats the fontColorHint fallback; these three values are passed into
        // the selection and list observers.
        String selectProvinceText = version.getSelectProvinceText() != null ? version.getSelectProvinceText() : getResources().getString(R.string.select_province);
        String selectCityText = version.getSelectCityText() != null ? version.getSelectCityText() : getResources().getString(R.string.select_city);
        String placeholderColor = AppPreferences.getGeneralConfigs(activity).getmAppFontColorDisabled() != null ? AppPreferences.getGeneralConfigs(activity).getmAppFontColorDisabled() : "#80ffffff";

        // the observers and watchers set the flags and texts read by updateContinueButton()
        viewModel.loading.observe(this, new KycObserver(this, 0));
        viewModel.countrySelection.observe(this, new CountrySelectedObserver(this, selectProvinceText, placeholderColor, selectCityText));
        viewModel.citySelection.observe(this, new CitySelectedObserver(this, selectProvinceText, placeholderColor));
        viewModel.provinceSelection.observe(this, new KycObserver(this, 1));
        viewModel.countryList.observe(this, new KycObserver(this, 2));
        viewModel.cityList.observe(this, new CityListObserver(this, selectCityText, placeholderColor, selectProvinceText));
        viewModel.provinceList.observe(this, new ProvinceListObserver(this, selectProvinceText, placeholderColor));
        viewModel.customerDetail.observe(this, new CustomerDetailObserver(this, 0));

        // The index 0 to 3 is what tells the shared FieldTextWatcher class which field it is
        // attached to: neighborhood, exterior door, interior door or main road.
        formBinding.neighborhoodInput.addTextChangedListener(new FieldTextWatcher(this, 0));
        formBinding.mainRoadInput.addTextChangedListener(new FieldTextWatcher(this, 3));
        formBinding.interiorDoorInput.addTextChangedListener(new FieldTextWatcher(this, 2));
        formBinding.exteriorDoorInput.addTextChangedListener(new FieldTextWatcher(this, 1));
    }

    /**
     * Recomputes the button from the flags on every call, rebuilding text and background on both
     * paths rather than only toggling enabled, so a caller just sets a flag and calls this.
     */
    public final void updateContinueButton() {
      String capturePageButtonText = AppPreferences.getGeneralConfigs(activity).getContinueText() != null ?  AppPreferences.getGeneralConfigs(activity).getContinueText() : getResources().getString(R.string.capture_page_button_text);

      // All seven flags must hold; if only hasMainRoad is false, the disabled path is taken.
      if (
              hasAddressLine &&
              hasDoorNumber &&
              hasProvince &&
              hasNeighborhood &&
              hasExteriorDoor &&
              hasInteriorDoor &&
              hasMainRoad
      ) {
        formBinding.continueButton.setTextAndColor(capturePageButtonText, AppPreferences.getGeneralConfigs(activity).getPrimaryButtonTextColor());
        formBinding.continueButton.applyBackgroundStyle(
                ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_shape, null),
                AppPreferences.getGeneralConfigs(activity).getPrimaryButtonBackgroundColor(),
                AppPreferences.getGeneralConfigs(activity).getPrimaryButtonBackgroundColor(),
                0f,
                null,
                20
        );
        formBinding.continueButton.setEnabled(true);
        // Joins main road, neighborhood and the two doors with spaces and two fixed labels: for
        // mainRoad A, neighborhood B, exteriorDoor 3 and interiorDoor 5 the text is A B, then the
        // exterior label with 3, then the interior label with 5. A null draft field appears as the
        // text null under Java concatenation. The disabled path leaves the stored address as it
        // was.
        customerInfo.getAddress().setAddress(addressDraft.mainRoad + " " + addressDraft.neighborhood
                + " D\u0131\u015f Kap\u0131: " + addressDraft.exteriorDoor
                + " \u0130\u00e7 Kap\u0131: " + addressDraft.interiorDoor);
      } else {
        formBinding.continueButton.setEnabled(false);
        formBinding.continueButton.setTextWithDimmedColor(capturePageButtonText,
                AppPreferences.getGeneralConfigs(activity).getPrimaryButtonTextColor());
        formBinding.continueButton.applyBackgroundStyle(
                ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_shape, null),
                AppPreferences.getGeneralConfigs(activity).getPrimaryButtonBackgroundColor(),
                AppPreferences.getGeneralConfigs(activity).getPrimaryButtonBackgroundColor(),
                128f,
                AppPreferences.getGeneralConfigs(activity).getPrimaryButtonBackgroundColor(),
                20
        );
      }
    }

    @Override
    public final void onResume() {
        // Puts back the version title as status text, which LocationPickerFragment replaces with
        // its select prompt while it is shown.
        super.onResume();
        ((KYCStepsActivity) activity).setStatusText(version.getTitle());

    }

    @Override
    public final AddressViewModel createViewModel() {
        // Resolves against the hosting activity, the same owner LocationPickerFragment passes, so
        // both fragments ask one owner for their AddressViewModel; requireNonNull throws if the
        // fragment is detached.
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        return (AddressViewModel) new ViewModelLocator((ViewModelStoreOwner) activity)
                .get(AddressViewModel.class);
    }

    /**
     * Fetches cities for id with the stored token prefixed by token and a space, plus the stored
     * base64 header. The subscription is kept in viewModel.disposables, and both handlers are
     * ResultCallback instances bound to the view model, so results reach the UI only through it.
     */
    public final void loadCities(String id) {
        String token = "token " + AppPreferences.getToken(viewModel.getApplication().getApplicationContext());
        String base64H = AppPreferences.getLanguage(viewModel.getApplication().getApplicationContext());

        viewModel.disposables
          .add(new DContractImp()
            .getCities(id, token, base64H)
            .subscribe(new ResultCallback(viewModel, 6), new ResultCallback(viewModel, 7)));
    }

    /**
     * Same request shape as loadCities, but the province lookup takes both a country and a city id
     * and has its own pair of ResultCallback modes.
     */
    public final void loadProvinces(String countryId, String cityId) {
        String token = "token " + AppPreferences.getToken(viewModel.getApplication().getApplicationContext());
        String base64H = AppPreferences.getLanguage(viewModel.getApplication().getApplicationContext());

        viewModel.disposables
                .add(new DContractImp()
                        .getProvinces(countryId , cityId, token, base64H)
                        .subscribe(new ResultCallback(viewModel, 4), new ResultCallback(viewModel, 5)));
    }
}
