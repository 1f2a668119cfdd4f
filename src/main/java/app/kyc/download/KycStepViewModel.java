/*
 * View model of the physical contract step: the loading flag and the company form whose document
 * the step offers for download. RequestCallback fills them from the request the step starts, whose
 * subscription it keeps.
 */
package app.kyc.download;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import datamanager.model.digitalcontract.CompanyForm;

public class KycStepViewModel extends BaseViewModel {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<CompanyForm> resultLiveData = new MutableLiveData<>();

    public KycStepViewModel(Application application) {
        super(application);
    }

    public Context getHostActivity() {
        return getApplication();
    }

    public void startLoading() {
        loading.setValue(true);
    }
}
