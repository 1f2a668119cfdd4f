/*
 * Decides caching per request from the "ApplyResponseCache" marker header. Requests not marked
 * "true" get Cache-Control: no-cache, and the marker is stripped before sending.
 */
package networkmanager.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Boolean.valueOf ignores case and returns false for null or any other text, so a missing
        // header means not cacheable.
        boolean isCacheAble = Boolean.valueOf(request.headers().get("ApplyResponseCache"));
        if (!isCacheAble) {
            Request.Builder builder = request.newBuilder();
            builder.addHeader("Cache-Control", "no-cache");
            builder.removeHeader("ApplyResponseCache");
            return chain.proceed(builder.build());
        } else {
            // In this branch the marker header is left on the request.
            return chain.proceed(request);
        }
    }
}
