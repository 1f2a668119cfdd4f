/*
 * Receives a ResCustomerDetail and applies it to one of two fragments, with kind choosing the
 * fragment. Kind 0 casts target to AddressFormFragment, copies the id and occupation into
 * customerInfo, restores the saved city, province and address flags, then starts loading countries
 * through DContractImp with the stored token and language. Any other kind casts target to
 * BasicInfoStepFragment and prefills its occupation input. Each kind must be paired with the
 * matching fragment type, or the cast throws ClassCastException.
 */
package app.kyc.capture2;

import app.amani.helpers.AppPreferences;
import app.kyc.contract.BasicInfoStepFragment;
import app.ui.dialog.BaseViewModelFragment;
import viewmodel.AddressViewModel;
import viewmodel.ResultCallback;
import io.reactivex.disposables.Disposable;

import androidx.lifecycle.Observer;

import datamanager.model.customer.ResCustomerDetail;
import datamanager.repomanager.digitalcontract.DContractImp;

/**
 * Customer details for the address form and the basic info step
 */
public final class CustomerDetailObserver<T> implements Observer<T> {
    public final int kind;
    public final BaseViewModelFragment target;

    public CustomerDetailObserver(BaseViewModelFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(T paramT) {
        switch (kind) {
            case 0:
                AddressFormFragment fragment = (AddressFormFragment) target;
                ResCustomerDetail customerDetail = (ResCustomerDetail) paramT;
                // Each field is copied only when present, so a partial response leaves the other
                // customerInfo values as they were.
                if (customerDetail != null) {
                    if (customerDetail.getId() != null) {
                        fragment.customerInfo.setId(customerDetail.getId());
                    }
                    if (customerDetail.getOccupation() != null) {
                        fragment.customerInfo.setOccupation(customerDetail.getOccupation());
                    }
                    if (customerDetail.getAddress() != null) {
                        if (customerDetail.getAddress().getCity() != null) {
                            // The saved city goes into selectedProvince, which CityListObserver
                            // later matches by name against the loaded cities.
                            fragment.selectedProvince = customerDetail.getAddress().getCity();
                            fragment.binding7.citySelector.setTextWithColor(fragment.selectedProvince, AppPreferences.getAppFontColor(fragment.activity));
                            fragment.hasDoorNumber = true;
                            fragment.customerInfo.setCity(fragment.selectedProvince);
                        }
                        if (customerDetail.getAddress().getProvince() != null) {
                            // The saved province goes into selectedCity, which
                            // ProvinceListObserver checks before resetting the province text.
                            fragment.selectedCity = customerDetail.getAddress().getProvince();
                            fragment.binding7.provinceSelector.setTextWithColor(fragment.selectedCity, AppPreferences.getAppFontColor(fragment.activity));
                            fragment.hasProvince = true;
                            fragment.customerInfo.setProvince(fragment.selectedCity);
                        }
                        if (customerDetail.getAddress().getAddress() != null) {
                            // Only the flag is set here; the address text itself is not copied.
                            fragment.hasNeighborhood = true;
                        }
                    }
                }

                // Load the country list and keep the subscription in the view model
                AddressViewModel viewModel = (AddressViewModel) fragment.viewModel;
                // Countries are requested even when customerDetail is null, and the stored token
                // is sent with a "token " prefix. ResultCallback instances of kinds 8 and 9 on the
                // same view model are passed to s.
                Disposable disposable = new DContractImp()
                        .getCountries("token " + AppPreferences.getToken(viewModel.getContext().getApplicationContext()),
                        AppPreferences.getLanguage(viewModel.getContext().getApplicationContext()))
                        .subscribe(new ResultCallback(viewModel, 8), new ResultCallback(viewModel, 9));
                viewModel.disposables.add(disposable);
                break;
            default:
                BasicInfoStepFragment basicInfoStepFragment = (BasicInfoStepFragment) target;
                ResCustomerDetail customerDetail3 = (ResCustomerDetail) paramT;
                // ready becomes true only when an occupation arrives; a null detail or a null
                // occupation leaves it unchanged.
                if (customerDetail3 != null && customerDetail3.getOccupation() != null) {
                    basicInfoStepFragment.binding3.occupationInput.setText(customerDetail3.getOccupation());
                    basicInfoStepFragment.ready = true;
                }
                break;
        }
    }
}
