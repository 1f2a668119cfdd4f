/*
 * Fetches configuration by passing the token, key and language to the API client's getConfig. It
 * then applies applySchedulers() via f, retryWithExponentialBackOff() via q and the ApiErrorHelper
 * parser via p, in that order.
 */
package datamanager.repomanager.config;

import networkmanager.Rx.ApiErrorHelper;
import networkmanager.Rx.AppRxSchedulers;
import networkmanager.Rx.RetryAPI;
import networkmanager.network.NetworkManager;

import xe.i_2;

public class Config implements IConfig {
    @Override
    public i_2 getConfig(String token, String key , String language) {
        return NetworkManager.getApiClient()
                .getConfig(token , key , language)
                .f(new AppRxSchedulers().applySchedulers())
                .q(RetryAPI.retryWithExponentialBackOff())
                .p(new ApiErrorHelper<>().getErrorParser());
    }
}
