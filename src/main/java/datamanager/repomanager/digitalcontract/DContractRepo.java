/*
 * Contract for digital-contract data: countries, provinces by country and state, and cities, plus
 * two document fetches that take a key and an id. Every method returns i_2.
 */
package datamanager.repomanager.digitalcontract;

import xe.i_2;

public interface DContractRepo {


    i_2 getCities(String token , String language , String stateId);
    i_2 getCompanyForm(String token, String language, String key , String companyId);
    i_2 getCountries(String token ,String language);
    i_2 getPhysicalContract(String token, String language, String key , String documentId);
    i_2 getProvinces(String token, String language , String countryId, String stateId);
}
