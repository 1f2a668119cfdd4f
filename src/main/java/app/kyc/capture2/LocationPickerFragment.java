/*
 * Shows a searchable list of countries, cities or provinces, with the kind fixed by the
 * select_option argument. bindViews styles the views, builds a RegionAdapter with this fragment as
 * listener and registers ListObserver instances. Those store each list from the AddressViewModel
 * and call refreshList, which hands the chosen list to the adapter. selectItem writes the picked
 * entry into the view model's selection LiveData, which AddressFormFragment observes, and leaves
 * the screen. onDestroy then puts back the version title that refreshList replaced with a prompt.
 */
package app.kyc.capture2;

import app.ui.binding.LocationPickerBinding;

import app.amani.helpers.AppPreferences;

import common.EventObserver;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltenia.R;
import com.meltenia.screens.kyc.view.KYCStepsActivity;

import datamanager.model.config.Step;
import datamanager.model.config.Version;
import datamanager.model.digitalcontract.City;
import datamanager.model.digitalcontract.Country;
import datamanager.model.digitalcontract.Province;

import T9.ViewModelLocator;
import app.ui.dialog.BaseViewModelFragment;
import viewmodel.AddressViewModel;
import region.RegionAdapter;
import watcher.TextWatcherAdapter;
import recycler.ListStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LocationPickerFragment extends BaseViewModelFragment<AddressViewModel> {
  public FragmentActivity activity;
  public Version version;
  public LocationPickerBinding pickerBinding;
  public List<City> cities;
  public List<Country> countries;
  public Drawable drawable = null;
  public List<Province> provinces;
  public RegionAdapter adapter;

  public int selectionLevel;
  public String selectType;

  @Override
  public final int getLayoutId() {
    return R.layout.location_picker;
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    ((KYCStepsActivity) activity).setStatusText(version.getTitle());
  }

  @Override
  public final AddressViewModel createViewModel() {
    FragmentActivity activity = getActivity();
    Objects.requireNonNull(activity);
    return (AddressViewModel) new ViewModelLocator((ViewModelStoreOwner) activity)
            .get(AddressViewModel.class);
  }

  @Override
  public final void bindViews(View rootView, AddressViewModel model) {
    pickerBinding = (LocationPickerBinding) binding;
    activity = getActivity();
    Bundle bundle = getArguments();
    // Lists start empty rather than null, so refreshList can hand them to the adapter before data
    // arrives. With no arguments, bindViews stops right after this, before observers, adapter or
    // styling are set up.
    countries = new ArrayList<>();
    cities = new ArrayList<>();
    provinces = new ArrayList<>();

    if (bundle == null){
      return;
    }
    Boolean isLogoHidden = false;
    if (AppPreferences.getGeneralConfigs(activity).getHideLogo() != null) {
      isLogoHidden = AppPreferences.getGeneralConfigs(activity).getHideLogo();
    }

    // selectType should be country, city or province for refreshList; any other value shows
    // nothing.
    selectType = bundle.getString("select_option");
    version = bundle.getParcelable("versionb_list");
    Step step = bundle.getParcelable("step");

    String fontColor = "#000000";
    if (AppPreferences.getGeneralConfigs(activity).getAppFontColor() != null) {
      fontColor =  AppPreferences.getGeneralConfigs(activity).getAppFontColor();
    }
    // Each ListObserver ends in refreshList, which needs adapter and version; LiveData delivers to
    // an observer only once its owner is at least started.
    viewModel.loading.observe(this, new EventObserver(this, 1));
    viewModel.countryList.observe(this, new ListObserver(this, 0));
    viewModel.cityList.observe(this, new ListObserver(this, 1));
    viewModel.provinceList.observe(this, new ListObserver(this, 2));

    pickerBinding.container.setBackgroundColor(Color.parseColor(AppPreferences.getBackgroundColor(activity)));
    ((KYCStepsActivity) activity).showNextButton();
    pickerBinding.searchInput.setBackground(null);
    pickerBinding.searchInput.setTextColor(Color.parseColor(fontColor));
    pickerBinding.searchInput.setHintTextColor(Color.parseColor(fontColor));
    pickerBinding.underline.setBackgroundColor(Color.parseColor(fontColor));

    adapter = new RegionAdapter();

    // The adapter is given the activity and this fragment as listener; refreshList later sets its
    // items and level.
    adapter.context = activity;
    adapter.listener = this;

    pickerBinding.regionList.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
    pickerBinding.regionList.addItemDecoration(new ListStyle());
    pickerBinding.regionList.setNestedScrollingEnabled(false);
    pickerBinding.regionList.setAdapter(adapter);

    this.drawable = ResourcesCompat.getDrawable(this.getResources(), 2131230951, null);
    if (drawable != null) {
      try {
        drawable.setColorFilter(Color.parseColor(fontColor), PorterDuff.Mode.MULTIPLY);
        pickerBinding.searchIcon.setImageDrawable(drawable);
      } catch (Exception e) {
        // an unparsable color leaves the icon unset
      }
    }

    // Initial focus goes to focusHolder rather than searchInput.
    pickerBinding.focusHolder.requestFocus();

    pickerBinding.searchInput.addTextChangedListener(new TextWatcherAdapter(this, 1));

    String color = "#000000";
    if (AppPreferences.getGeneralConfigs(activity).getAppFontColor() != null) {
      color =  AppPreferences.getGeneralConfigs(activity).getAppFontColor();
    }

    ImageView imageView = rootView.findViewById(R.id.cardReadLogo);

    if (Boolean.TRUE.equals(isLogoHidden)) {
      imageView.setVisibility(View.GONE);
    } else {
      imageView.setColorFilter(Color.parseColor(color));
    }
  }

  /**
   * Maps selectType to a level and pushes the matching list to the adapter. For city,
   * selectionLevel and adapter.level become 2, cities goes to adapter.cities, and the city prompt is
   * shown both as status text and as the search hint. A null or unrecognised selectType changes
   * nothing. Each prompt falls back to a string resource when the version leaves it null.
   */
  public final void refreshList(){
    String selectProvinceText = version.getSelectProvinceText() != null ? version.getSelectProvinceText() : getResources().getString(2131886476);
    String selectCountryText = version.getSelectCountryText() != null ? version.getSelectCountryText() : getResources().getString(R.string.select_country);
    String selectCityText = version.getSelectCityText() != null ? version.getSelectCityText() : getResources().getString(2131886471);

    if (selectType != null){
      switch (selectType) {
        case "country":
          selectionLevel = 1;
          ((KYCStepsActivity) activity).setStatusText(selectCountryText);
          pickerBinding.searchInput.setHint(selectCountryText);
          adapter.countries = countries;
          adapter.level = 1;
          adapter.notifyDataSetChanged();
          break;

        case "city":
          selectionLevel = 2;
          ((KYCStepsActivity) activity).setStatusText(selectCityText);
          pickerBinding.searchInput.setHint(selectCityText);
          adapter.cities = cities;
          adapter.level = 2;
          adapter.notifyDataSetChanged();
          break;

        case "province":
          selectionLevel = 3;
          ((KYCStepsActivity) activity).setStatusText(selectProvinceText);
          pickerBinding.searchInput.setHint(selectProvinceText);
          adapter.provinces = provinces;
          adapter.level = 3;
          adapter.notifyDataSetChanged();
          break;
      }
    }
  }

  /**
   * Clears the search text, then wraps name and id in a new Country, City or Province for level 1,
   * 2 or 3 and stores it in the matching selection LiveData. Any other level stores nothing.
   * popBackStackIfNeeded runs in every case.
   */
  public final void selectItem(int level, int id, String name) {
    pickerBinding.searchInput.getText().clear();
    if (level == 1) {
      Country country = new Country();
      country.setName(name);
      country.setId(id);
      viewModel.countrySelection.setValue(country);
    } else if (level == 2) {
      City city = new City();
      city.setName(name);
      city.setId(id);
      viewModel.citySelection.setValue(city);
    } else if (level == 3) {
      Province province = new Province();
      province.setName(name);
      province.setId(id);
      viewModel.provinceSelection.setValue(province);
    }
    this.popBackStackIfNeeded();
  }
}
