/*
 * Sends the NFC-only body for a customer with the token and language to the API client's
 * uploadNfcOnly, then applies the shared chain: applySchedulers() via compose,
 * retryWithExponentialBackOff() via retryWhen and the ApiErrorHelper parser via onErrorResumeNext.
 */
package datamanager.repomanager.uploadnfconly;

import datamanager.model.upload.ReqNfcOnly;

import io.reactivex.Observable;

import networkmanager.Rx.ApiErrorHelper;
import networkmanager.Rx.AppRxSchedulers;
import networkmanager.Rx.RetryAPI;
import networkmanager.network.NetworkManager;

public class UploadNfcOnlyImp {
    public Observable uploadNfcOnly(ReqNfcOnly reqNfcOnly, String token, String customerId, String language) {
        return NetworkManager.getApiClient()
                .uploadNfcOnly(reqNfcOnly, customerId, token, language)
                .compose(new AppRxSchedulers().applySchedulers())
                .retryWhen(RetryAPI.retryWithExponentialBackOff())
                .onErrorResumeNext(new ApiErrorHelper<>().getErrorParser());
    }
}
