/*
 * The retry step of RetryAPI.retryOnErrors: pairs an error with its attempt number, the errors to
 * retry being the listed types (retryApi).
 */
package retry;

import io.reactivex.functions.BiFunction;

import networkmanager.Rx.RetryAPI;

public final class RetryContext implements BiFunction<Throwable, Integer, Object> {
    public final Class<? extends Throwable>[] retryApi;

    public RetryContext(Class<? extends Throwable>[] retryApi) {
        this.retryApi = retryApi;
    }

    @Override
    public Object apply(Throwable throwable, Integer retryCount) {
        return RetryAPI.classifyRetry(retryApi, throwable, retryCount);
    }
}
