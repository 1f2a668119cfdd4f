/*
 * When a request already has an Authorization header, it is copied back onto a rebuilt request.
 * Because header() replaces by name, the value sent stays the same. Requests without the header
 * are forwarded untouched.
 */
package networkmanager.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("ConstantConditions")
public class AuthorizationInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String authToken = request.headers().get("Authorization");
        if (authToken != null) {
            Request.Builder builder = request.newBuilder();
            builder.header("Authorization", authToken);
            return chain.proceed(builder.build());
        } else {
            return chain.proceed(request);
        }
    }
}
