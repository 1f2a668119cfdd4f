/*
 * Once the response arrives, rewrites its caching headers for requests whose "ApplyResponseCache"
 * header is "true". Unmarked responses are returned unchanged.
 */
package networkmanager.interceptors;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // The decision reads the request headers, not the response; a missing header counts as
        // false.
        if (Boolean.valueOf(request.headers().get("ApplyResponseCache"))) {
            Response.Builder builder = response.newBuilder();
            builder.removeHeader("ApplyResponseCache");
            int maxAge = 1200; // read from cache for 20 minutes
            int maxStale = 0; // tolerate no staleness
            String cacheControl = String.format(Locale.US, "max-age=%d, only-if-cached, max-stale=%d", maxAge, maxStale);
            // header() replaces whatever Cache-Control the server sent. With the values above, the
            // header becomes "max-age=1200, only-if-cached, max-stale=0".
            builder.header("Cache-Control", cacheControl);
            response = builder.build();
        }
        return response;
    }
}
