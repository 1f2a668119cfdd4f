/*
 * Fetches configuration by passing the token, key and language to the API client's getConfig. It
 * then applies applySchedulers() via compose, retryWithExponentialBackOff() via retryWhen and the ApiErrorHelper
 * parser via onErrorResumeNext, in that order.
 */
package datamanager.repomanager.config;

import networkmanager.Rx.ApiErrorHelper;
import networkmanager.Rx.AppRxSchedulers;
import networkmanager.Rx.RetryAPI;
import networkmanager.network.NetworkManager;

import io.reactivex.Observable;

public class Config implements IConfig {
    @Override
    public Observable getConfig(String token, String key , String language) {
        return NetworkManager.getApiClient()
                .getConfig(token , key , language)
                .compose(new AppRxSchedulers().applySchedulers())
                .retryWhen(RetryAPI.retryWithExponentialBackOff())
                .onErrorResumeNext(new ApiErrorHelper<>().getErrorParser());
    }
}
