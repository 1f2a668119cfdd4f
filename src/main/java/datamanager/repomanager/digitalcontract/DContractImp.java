/*
 * Repository for digital-contract lookups: country, province and city lists, plus company-form and
 * physical-contract documents fetched with a key and a document id. Every method gets the API
 * client from NetworkManager and calls the client method of the same name with its arguments in
 * the order received. It then applies the shared chain: applySchedulers() via compose,
 * retryWithExponentialBackOff() via retryWhen and the ApiErrorHelper parser via onErrorResumeNext.
 */
package datamanager.repomanager.digitalcontract;

import networkmanager.Rx.ApiErrorHelper;
import networkmanager.Rx.AppRxSchedulers;
import networkmanager.Rx.RetryAPI;
import networkmanager.network.NetworkManager;

import io.reactivex.Observable;

public class DContractImp implements DContractRepo{
    /**
     * DContractRepo names these three positions token, language and stateId, while here they are
     * token, countryId and language. The client receives the values in the positions they arrive,
     * whatever they are named.
     */
    @Override
    public Observable getCities(String token, String countryId,String language) {
        return NetworkManager.getApiClient()
                .getCities(token, countryId, language)
                .compose(new AppRxSchedulers().applySchedulers())
                .retryWhen(RetryAPI.retryWithExponentialBackOff())
                .onErrorResumeNext(new ApiErrorHelper<>().getErrorParser());
    }

    /**
     * The fourth parameter is named documentId here and companyId in DContractRepo. It is passed
     * through unchanged as the last client argument.
     */
    @Override
    public Observable getCompanyForm(String token, String language, String key , String documentId) {
        return NetworkManager.getApiClient()
                .getCompanyForm(token, language,  key,  documentId )
                .compose(new AppRxSchedulers().applySchedulers())
                .retryWhen(RetryAPI.retryWithExponentialBackOff())
                .onErrorResumeNext(new ApiErrorHelper<>().getErrorParser());
    }

    @Override
    public Observable getCountries(String token,String language) {
        return NetworkManager.getApiClient()
                .getCountries(token , language)
                .compose(new AppRxSchedulers().applySchedulers())
                .retryWhen(RetryAPI.retryWithExponentialBackOff())
                .onErrorResumeNext(new ApiErrorHelper<>().getErrorParser());
    }

    @Override
    public Observable getPhysicalContract(String token, String language, String key , String documentId) {
        return NetworkManager.getApiClient()
                .getPhysicalContract(token, language,  key,  documentId)
                .compose(new AppRxSchedulers().applySchedulers())
                .retryWhen(RetryAPI.retryWithExponentialBackOff())
                .onErrorResumeNext(new ApiErrorHelper<>().getErrorParser());
    }

    /**
     * Both ids are forwarded after the language, country before state.
     */
    @Override
    public Observable getProvinces(String token, String language, String countryId , String stateId) {
        return NetworkManager.getApiClient()
                .getProvinces(token , language , countryId, stateId )
                .compose(new AppRxSchedulers().applySchedulers())
                .retryWhen(RetryAPI.retryWithExponentialBackOff())
                .onErrorResumeNext(new ApiErrorHelper<>().getErrorParser());
    }
}
