/*
 * Sends the built ReqLogin and the language, with no token, to the API client's loginReq. It
 * returns the Observable after applying applySchedulers() via compose, retryWithExponentialBackOff() via retryWhen and
 * the ApiErrorHelper parser via onErrorResumeNext.
 */
package datamanager.repomanager.login;

import datamanager.model.login.ReqLogin;

import networkmanager.Rx.ApiErrorHelper;
import networkmanager.Rx.AppRxSchedulers;
import networkmanager.Rx.RetryAPI;
import networkmanager.network.NetworkManager;

import io.reactivex.Observable;

public class LoginImp implements ILoginRepo {
    @Override
    public Observable loginReq(ReqLogin reqLogin, String language) {
        return NetworkManager
                .getApiClient().loginReq(reqLogin , language)
                .compose(new AppRxSchedulers().applySchedulers())
                .retryWhen(RetryAPI.retryWithExponentialBackOff())
                .onErrorResumeNext(new ApiErrorHelper<>().getErrorParser());
    }
}
