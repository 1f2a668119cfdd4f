/*
 * Rebuilds each request's URL from its own encoded path and forwards it, so the URL that leaves
 * matches the one that came in.
 */
package networkmanager.interceptors;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BasicHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        String path = request.url().encodedPath();
        // A path that does not start with "/" is rejected with IllegalArgumentException before
        // anything is sent.
        if (!path.startsWith("/")) {
            throw new IllegalArgumentException("unexpected encodedPath: ".concat(String.valueOf(path)));
        }
        urlBuilder.encodedPath(path);
        Request.Builder builder = request.newBuilder();
        builder.url(urlBuilder.build());
        return chain.proceed(builder.build());
    }
}
