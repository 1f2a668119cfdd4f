/*
 * Repository for digital-contract lookups: country, province and city lists, plus company-form and
 * physical-contract documents fetched with a key and a document id. Every method gets the API
 * client from NetworkManager and calls the client method of the same name with its arguments in
 * the order received. It then applies the shared chain: applySchedulers() via f,
 * retryWithExponentialBackOff() via q and the ApiErrorHelper parser via p.
 */
package datamanager.repomanager.digitalcontract;

import networkmanager.Rx.ApiErrorHelper;
import networkmanager.Rx.AppRxSchedulers;
import networkmanager.Rx.RetryAPI;
import networkmanager.network.NetworkManager;

import xe.i_2;

public class DContractImp implements DContractRepo{
    /**
     * DContractRepo names these three positions token, language and stateId, while here they are
     * token, countryId and language. The client receives the values in the positions they arrive,
     * whatever they are named.
     */
    @Override
    public i_2 getCities(String token, String countryId,String language) {
        return NetworkManager.getApiClient()
                .getCities(token, countryId, language)
                .f(new AppRxSchedulers().applySchedulers())
                .q(RetryAPI.retryWithExponentialBackOff())
                .p(new ApiErrorHelper<>().getErrorParser());
    }

    /**
     * The fourth parameter is named documentId here and companyId in DContractRepo. It is passed
     * through unchanged as the last client argument.
     */
    @Override
    public i_2 getCompanyForm(String token, String language, String key , String documentId) {
        return NetworkManager.getApiClient()
                .getCompanyForm(token, language,  key,  documentId )
                .f(new AppRxSchedulers().applySchedulers())
                .q(RetryAPI.retryWithExponentialBackOff())
                .p(new ApiErrorHelper<>().getErrorParser());
    }

    @Override
    public i_2 getCountries(String token,String language) {
        return NetworkManager.getApiClient()
                .getCountries(token , language)
                .f(new AppRxSchedulers().applySchedulers())
                .q(RetryAPI.retryWithExponentialBackOff())
                .p(new ApiErrorHelper<>().getErrorParser());
    }

    @Override
    public i_2 getPhysicalContract(String token, String language, String key , String documentId) {
        return NetworkManager.getApiClient()
                .getPhysicalContract(token, language,  key,  documentId)
                .f(new AppRxSchedulers().applySchedulers())
                .q(RetryAPI.retryWithExponentialBackOff())
                .p(new ApiErrorHelper<>().getErrorParser());
    }

    /**
     * Both ids are forwarded after the language, country before state.
     */
    @Override
    public i_2 getProvinces(String token, String language, String countryId , String stateId) {
        return NetworkManager.getApiClient()
                .getProvinces(token , language , countryId, stateId )
                .f(new AppRxSchedulers().applySchedulers())
                .q(RetryAPI.retryWithExponentialBackOff())
                .p(new ApiErrorHelper<>().getErrorParser());
    }
}
