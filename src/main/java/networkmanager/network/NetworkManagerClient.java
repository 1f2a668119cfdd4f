/*
 * Holds the one Retrofit client of the KYC API. init builds it for the given base URL: OkHttp with
 * the connectivity, caching, header and authorization interceptors, Gson bodies and RxJava 2 call
 * adapters; the optional cache keeps the responses that ResponseInterceptor marks cacheable.
 * masterListUrl, when set, takes the place of the fixed master-list address the API names;
 * templatesUrl, when set, the scheme, host and port of the document templates' address.
 */
package networkmanager.network;

import android.content.Context;

import networkmanager.apis.AmaniAPIs;
import networkmanager.interceptors.ApiInterceptor;
import networkmanager.interceptors.AuthorizationInterceptor;
import networkmanager.interceptors.BasicHeaderInterceptor;
import networkmanager.interceptors.CacheInterceptor;
import networkmanager.interceptors.ConnectivityInterceptor;
import networkmanager.interceptors.ResponseInterceptor;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkManagerClient {
    private static final NetworkManagerClient INSTANCE = new NetworkManagerClient();
    public static String masterListUrl;
    public static String templatesUrl;
    private AmaniAPIs apiClient;

    public static NetworkManagerClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String baseUrl, Cache cache) {
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(new ConnectivityInterceptor(context.getApplicationContext()))
                .addInterceptor(chain -> masterListUrl != null && chain.request().url().host().equals("www.bsi.bund.de")
                        ? chain.proceed(chain.request().newBuilder().url(HttpUrl.get(masterListUrl)).build())
                        : chain.proceed(chain.request()))
                .addInterceptor(chain -> templatesUrl != null && chain.request().url().host().equals("templates.example")
                        ? chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder().scheme(HttpUrl.get(templatesUrl).scheme())
                                .host(HttpUrl.get(templatesUrl).host()).port(HttpUrl.get(templatesUrl).port()).build()).build())
                        : chain.proceed(chain.request()))
                .addInterceptor(new ApiInterceptor())
                .addInterceptor(new CacheInterceptor())
                .addInterceptor(new BasicHeaderInterceptor())
                .addInterceptor(new AuthorizationInterceptor())
                .addNetworkInterceptor(new ResponseInterceptor())
                .build();
        apiClient = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(AmaniAPIs.class);
    }

    public AmaniAPIs getApiClient() {
        if (apiClient == null) {
            throw new IllegalStateException("NetworkManagerClient.init was not called");
        }
        return apiClient;
    }
}
