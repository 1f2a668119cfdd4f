/*
 * Hands an error that has nowhere else to go to Rx's global error handler.
 */
package app.helpers;

import io.reactivex.plugins.RxJavaPlugins;

public final class ErrorHooks {
    public static void onError(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
