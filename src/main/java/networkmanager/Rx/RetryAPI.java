/*
 * Builds retryWhen handlers that retry only the listed error types, with a delay that grows as a
 * power of 50 per attempt. Each error is zipped with an attempt number from 1 to 3. A timer
 * emission triggers resubscription, and an error emission ends the stream.
 */
package networkmanager.Rx;

import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

public class RetryAPI {

    @SafeVarargs
    public static Function<Observable<Throwable>, ObservableSource<?>> retryOnErrors(TimeUnit timeUnit, Class<? extends Throwable>... errors) {
        // Each error is paired with its attempt number; -100 marks an error that is not retried
        return throwables -> throwables
                .zipWith(Observable.range(1, 3), (Throwable throwable, Integer retryCount) -> {
                    Integer noRetry = -100;
                    // The third error is always final, so at most two retries happen whatever its
                    // type.
                    if (retryCount == 3) {
                        return new Pair<Throwable, Integer>(throwable, noRetry);
                    }
                    if (errors != null) {
                        for (Class<? extends Throwable> error : errors) {
                            if (error.isInstance(throwable)) {
                                return new Pair<Throwable, Integer>(throwable, retryCount);
                            }
                        }
                    }
                    return new Pair<Throwable, Integer>(throwable, noRetry);
                })
                .flatMap(pair -> {
                    if (pair.second == -100) {
                        return Observable.<Long>error(pair.first);
                    }
                    // The delay is 50 raised to the attempt number: attempt 1 waits 50 units and
                    // attempt 2 waits 2500 units.
                    return Observable.timer((long) Math.pow(50.0, pair.second), timeUnit);
                });
    }


    public static Function<Observable<Throwable>, ObservableSource<?>> retryWithExponentialBackOff() {

        // With milliseconds, a SocketTimeoutException is retried after 50 ms and again after 2.5
        // s. Any other error fails at once.
        return retryOnErrors(TimeUnit.MILLISECONDS, SocketTimeoutException.class);
    }

    // The pairing step of retryOnErrors as a method: the attempt number, or -100 when the error is
    // not retried or the attempt is the third.
    public static Pair<Throwable, Integer> classifyRetry(Class<? extends Throwable>[] errors, Throwable throwable, Integer retryCount) {
        if (retryCount != 3 && errors != null) {
            for (Class<? extends Throwable> error : errors) {
                if (error.isInstance(throwable)) {
                    return new Pair<Throwable, Integer>(throwable, retryCount);
                }
            }
        }
        return new Pair<Throwable, Integer>(throwable, -100);
    }
}
