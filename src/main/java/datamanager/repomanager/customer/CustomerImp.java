/*
 * Customer repository that creates, fetches and updates customers by passing each set of arguments
 * to the API client method of the same name. All three methods wrap the client's Observable the same way,
 * in a fixed order: applySchedulers() via compose, then retryWithExponentialBackOff() via retryWhen on what compose
 * returns, and the ApiErrorHelper parser via onErrorResumeNext last. The API client and both helper objects are
 * obtained again on every call; nothing is cached between calls.
 */
package datamanager.repomanager.customer;

import datamanager.model.customer.CustomerNewInfo;
import datamanager.model.customer.ReqCreateCustomer;

import networkmanager.Rx.ApiErrorHelper;
import networkmanager.Rx.AppRxSchedulers;
import networkmanager.Rx.RetryAPI;
import networkmanager.network.NetworkManager;

import io.reactivex.Observable;

public class CustomerImp implements ICustomerRepo {
    @Override
    public Observable createCustomerReq(ReqCreateCustomer reqCreateCustomer, String token, String language) {
        return NetworkManager.getApiClient()
                .createCustomerReq(reqCreateCustomer , token , language)
                .compose(new AppRxSchedulers().applySchedulers())
                .retryWhen(RetryAPI.retryWithExponentialBackOff())
                .onErrorResumeNext(new ApiErrorHelper<>().getErrorParser());
    }

    /**
     * ICustomerRepo names the last parameter customerNumber, while here it is customerId. The
     * value is passed as the third client argument, after token and language.
     */
    @Override
    public Observable getCustomerDetail(String token, String language, String customerId) {
        return NetworkManager.getApiClient()
                .getCustomerDetail(token , language , customerId)
                .compose(new AppRxSchedulers().applySchedulers())
                .retryWhen(RetryAPI.retryWithExponentialBackOff())
                .onErrorResumeNext(new ApiErrorHelper<>().getErrorParser());
    }

    /**
     * The model object goes to the client first, then the token, then the language, the same order
     * as createCustomerReq.
     */
    @Override
    public Observable updateCustomerInfo(CustomerNewInfo customerNewInfo, String token, String language) {
        return NetworkManager
                .getApiClient()
                .updateCustomerInfo(customerNewInfo ,token , language)
                .compose(new AppRxSchedulers().applySchedulers())
                .retryWhen(RetryAPI.retryWithExponentialBackOff())
                .onErrorResumeNext(new ApiErrorHelper<>().getErrorParser());
    }
}
