/*
 * Sends the built ReqLogin and the language, with no token, to the API client's loginReq. It
 * returns the i_2 after applying applySchedulers() via f, retryWithExponentialBackOff() via q and
 * the ApiErrorHelper parser via p.
 */
package datamanager.repomanager.login;

import datamanager.model.login.ReqLogin;

import networkmanager.Rx.ApiErrorHelper;
import networkmanager.Rx.AppRxSchedulers;
import networkmanager.Rx.RetryAPI;
import networkmanager.network.NetworkManager;

import xe.i_2;

public class LoginImp implements ILoginRepo {
    @Override
    public i_2 loginReq(ReqLogin reqLogin, String language) {
        return NetworkManager
                .getApiClient().loginReq(reqLogin , language)
                .f(new AppRxSchedulers().applySchedulers())
                .q(RetryAPI.retryWithExponentialBackOff())
                .p(new ApiErrorHelper<>().getErrorParser());
    }
}
