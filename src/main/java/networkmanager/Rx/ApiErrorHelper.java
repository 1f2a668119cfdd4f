/*
 * Converts any error from an Rx stream into an error Observable that carries a typed exception,
 * for use as an error-resume function. Connectivity failures pass through unchanged. HTTP failures
 * become an ApiException built from the error body text and the status code. Every other error
 * becomes a generic ApiException with code 0.
 */
package networkmanager.Rx;

import com.google.gson.JsonSyntaxException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import networkmanager.exception.ApiException;
import networkmanager.exception.NoConnectivityException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class ApiErrorHelper<T> {

    public Function getErrorParser() {

        return new Function<Throwable, Observable<T>>() {
            @Override
            public Observable<T> apply(Throwable throwable) throws Exception {
                Observable<T> observable = null;
                if (throwable instanceof NoConnectivityException) {
                    observable = Observable.error((NoConnectivityException) throwable);
                } else if (throwable instanceof HttpException) {
                    ApiException apiException = null;
                    HttpException httpException = (HttpException) throwable;
                    ResponseBody slack = httpException.response().errorBody();
                    // string() reads and consumes the whole error body, so this is the only place
                    // the body text is available.
                    String jsonStr = slack.string();
                    int errorCode = httpException.code();
                    try {
                        // The ApiException constructor can throw JsonSyntaxException on a
                        // malformed body. That case is caught below, which keeps the HTTP status
                        // but swaps the text for a fixed parse-error marker.
                        apiException = new ApiException(jsonStr, 2131886415, errorCode);
                    } catch (JsonSyntaxException exception) {
                        apiException = new ApiException("PARSE_ERROR", 2131886531, errorCode);
                    }
                    if (apiException == null) {
                        apiException = new ApiException("SOME_ERROR_OCCURED", 2131886531, 0);
                    }
                    observable = Observable.error(apiException);
                } else {
                    observable = Observable.error(new ApiException("SOME_ERROR_OCCURED", 2131886531, 0));
                }
                return observable;
            }
        };
    }

}
