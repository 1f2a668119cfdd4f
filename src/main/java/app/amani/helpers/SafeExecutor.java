/*
 * Runs a FutureResolver against a new CompleterCallback and returns the FutureWrapper linked to
 * it. If attaching throws, the exception becomes a failed future instead of propagating to the
 * caller.
 */
package app.amani.helpers;

import futures.CompleterCallback;
import futures.FutureResolver;
import futures.FutureWrapper;
import futures.PendingFuture;

public abstract class SafeExecutor {
    public static FutureWrapper execute(FutureResolver resolver) {
        CompleterCallback completerCallback = new CompleterCallback();
        completerCallback.cancellation = new PendingFuture();
        FutureWrapper future = new FutureWrapper(completerCallback);
        completerCallback.future = future;
        // The resolver's class is the default tag, and it is replaced only when attach returns a
        // non-null tag.
        completerCallback.tag = resolver.getClass();
        try {
            Object tag = resolver.attach(completerCallback);
            if (tag != null) {
                completerCallback.tag = tag;
            }
        } catch (Exception e) {
            future.delegate.fail(e);
        }
        return future;
    }
}
