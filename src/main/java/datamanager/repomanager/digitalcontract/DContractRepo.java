/*
 * Contract for digital-contract data: countries, provinces by country and state, and cities, plus
 * two document fetches that take a key and an id. Every method returns Observable.
 */
package datamanager.repomanager.digitalcontract;

import io.reactivex.Observable;

public interface DContractRepo {


    Observable getCities(String token , String language , String stateId);
    Observable getCompanyForm(String token, String language, String key , String companyId);
    Observable getCountries(String token ,String language);
    Observable getPhysicalContract(String token, String language, String key , String documentId);
    Observable getProvinces(String token, String language , String countryId, String stateId);
}
