/*
 * View model shared by the address, location-picker, basic-info and contract steps (one per host
 * activity). It keeps the loading flag, the customer's detail, the country, city and province
 * lists with the picked entry of each, and the company form; ResultCallback fills them from the
 * requests the steps start, whose subscriptions it keeps.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.amani.helpers.AppPreferences;

import base.BaseViewModel;

import datamanager.model.customer.CustomerNewInfo;
import datamanager.model.customer.ResCustomerDetail;
import datamanager.model.digitalcontract.City;
import datamanager.model.digitalcontract.CompanyForm;
import datamanager.model.digitalcontract.Country;
import datamanager.model.digitalcontract.Province;
import datamanager.repomanager.customer.CustomerImp;

import java.util.List;

public class AddressViewModel extends BaseViewModel {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<ResCustomerDetail> customerDetail = new MutableLiveData<>();
    public final MutableLiveData<List<Country>> countryList = new MutableLiveData<>();
    public final MutableLiveData<List<City>> cityList = new MutableLiveData<>();
    public final MutableLiveData<List<Province>> provinceList = new MutableLiveData<>();
    public final MutableLiveData<Country> countrySelection = new MutableLiveData<>();
    public final MutableLiveData<City> citySelection = new MutableLiveData<>();
    public final MutableLiveData<Province> provinceSelection = new MutableLiveData<>();
    public final MutableLiveData<CompanyForm> companyForm = new MutableLiveData<>();

    public AddressViewModel(Application application) {
        super(application);
    }

    public Context getContext() {
        return getApplication();
    }

    public void onRequestStarted() {
        loading.setValue(true);
    }

    /** Fetches the customer's detail by id into customerDetail. */
    public void getCustomerDetail(String customerId) {
        onRequestStarted();
        disposables.add(new CustomerImp()
                .getCustomerDetail(customerId, AppPreferences.getLanguage(getContext()), "token " + AppPreferences.getToken(getContext()))
                .subscribe(new ResultCallback(this, 0), new ResultCallback(this, 3)));
    }

    /** Sends the collected customer info as the customer update; the answer is the new detail. */
    public void updateCustomer(CustomerNewInfo customerInfo) {
        onRequestStarted();
        disposables.add(new CustomerImp()
                .updateCustomerInfo(customerInfo, "token " + AppPreferences.getToken(getContext()), AppPreferences.getLanguage(getContext()))
                .subscribe(new ResultCallback(this, 0), new ResultCallback(this, 3)));
    }
}
