/*
 * Retrofit declaration of the backend endpoints; Retrofit generates the implementation that turns
 * each call into an HTTP request. Most calls take the token as an explicit Authorization header
 * and the language as the "ln" query parameter. Each returns an Observable of the body type that the Gson converter
 * reads. Relative paths resolve against the base URL of the Retrofit
 * instance, except where a full URL is given.
 */
package networkmanager.apis;

import datamanager.model.autocrop.ResAutocrop;
import datamanager.model.config.ResGetConfig;
import datamanager.model.customer.CustomerNewInfo;
import datamanager.model.customer.ReqCreateCustomer;
import datamanager.model.customer.ResCustomerDetail;
import datamanager.model.digitalcontract.City;
import datamanager.model.digitalcontract.CompanyForm;
import datamanager.model.digitalcontract.Country;
import datamanager.model.digitalcontract.Province;
import datamanager.model.login.ReqLogin;
import datamanager.model.login.ResLogin;
import datamanager.model.upload.ReqNfcOnly;
import datamanager.model.upload.ResUploadSuccess;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface AmaniAPIs {

    @POST("user/login/")
    Observable<ResLogin> loginReq(@Body ReqLogin reqLogin, @Query("ln") String lang);

    @POST("recognition/web/upload")
    @Multipart
    Observable<ResUploadSuccess> uploadImage(@PartMap Map<String, RequestBody> bodyMap, @Part MultipartBody.Part front, @Part MultipartBody.Part back,
                           @Header("Authorization") String token, @Query("ln") String lang);

    @POST("customer")
    Observable<ResCustomerDetail> createCustomerReq(@Body ReqCreateCustomer reqCustomer, @Header("Authorization") String token,
                                 @Query("ln") String ln);

    /**
     * Uses the same method and path as createCustomerReq; only the serialized body type differs.
     */
    @POST("customer")
    Observable<ResCustomerDetail> updateCustomerInfo(@Body CustomerNewInfo customerNewInfo, @Header("Authorization") String token,
                                  @Query("ln") String ln);

    @GET("customer/detail/{customerId}")
    Observable<ResCustomerDetail> getCustomerDetail(@Path("customerId") String customerId, @Query("ln") String ln,
                                 @Header("Authorization") String token);

    @POST("customer/{CustomerId}/nfc")
    Observable<ResUploadSuccess> uploadNfcOnly(@Body ReqNfcOnly reqNfcOnly, @Path("CustomerId") String customerId,
                             @Header("Authorization") String token, @Query("ln") String lang);

    @Streaming
    @Headers("Content-type: text/plain; charset=utf-8")
    @GET
    Observable<ResponseBody> getXmlFiles(@Url String url, @Header("Authorization") String token);

    /**
     * The absolute URL means this call ignores the base URL and sends no Authorization header. It
     * returns a Single because exactly one download is expected.
     */
    @Streaming
    @Headers("Content-type: text/xml; charset=utf-8")
    @GET("https://www.bsi.bund.de/SharedDocs/Downloads/DE/BSI/ElekAusweise/CSCA/GermanMasterList.zip?__blob=publicationFile&v=91")
    Single<ResponseBody> getGermanMasterList();

    @GET("company_forms/{formId}/customer/{customerId}/file")
    Observable<CompanyForm> getPhysicalContract(@Path("formId") String formId, @Path("customerId") String customerId,
                                   @Header("Authorization") String token, @Query("ln") String lang);

    /**
     * html=true is fixed in the path string and Retrofit appends "ln" after it. Otherwise the
     * request matches getPhysicalContract.
     */
    @GET("company_forms/{formId}/customer/{customerId}/file?html=true")
    Observable<CompanyForm> getCompanyForm(@Path("formId") String formId, @Path("customerId") String customerId,
                              @Header("Authorization") String token, @Query("ln") String lang);

    /**
     * Each PartMap entry becomes its own named form field, sent alongside the single image part.
     */
    @Multipart
    @POST("engine/autocapture")
    Observable<ResAutocrop> getCroppedImage(@PartMap Map<String, RequestBody> body, @Part MultipartBody.Part clientImage,
                               @Header("Authorization") String token, @Query("ln") String lang);

    @GET("country")
    Observable<List<Country>> getCountries(@Header("Authorization") String token, @Query("ln") String lang);

    @GET("country/{countryId}/city")
    Observable<List<City>> getCities(@Path("countryId") String countryId, @Header("Authorization") String token,
                         @Query("ln") String lang);

    @GET("country/{countryId}/city/{cityId}/province")
    Observable<List<Province>> getProvinces(@Path("countryId") String countryId, @Path("cityId") String cityId,
                            @Header("Authorization") String token, @Query("ln") String lang);

    @GET("company/{id}/app_configs")
    Observable<ResGetConfig> getConfig(@Path("id") String id, @Header("Authorization") String token, @Query("ln") String lang);
}
