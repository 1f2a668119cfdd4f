/*
 * Fails a request early with NoConnectivityException when ConnectivityUtils reports no network, so
 * nothing is sent. Otherwise it forwards a rebuilt copy of the request.
 */
package networkmanager.interceptors;

import android.content.Context;

import java.io.IOException;

import networkmanager.exception.NoConnectivityException;
import networkmanager.utils.ConnectivityUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ConnectivityInterceptor implements Interceptor {

    /**
     * Used both for the network check and to resolve the error message; getString treats its
     * numeric argument as a string resource id.
     */
    public Context context;

    public ConnectivityInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!ConnectivityUtils.isNetworkEnabled(context)) {
            throw new NoConnectivityException(context.getString(2131886415));
        }
        Request request = chain.request()
                .newBuilder()
                .build();
        return chain.proceed(request);
    }
}
