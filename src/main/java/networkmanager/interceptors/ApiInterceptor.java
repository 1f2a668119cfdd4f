/*
 * Sets a JSON Content-Type header on every outgoing request before passing it down the chain;
 * header() replaces any value already present.
 */
package networkmanager.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApiInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.header("Content-Type", "application/json");
        return chain.proceed(builder.build());
    }
}
