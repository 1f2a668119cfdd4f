/*
 * The value of a TrackedFuture that failed: the exception it failed with.
 */
package app.amani.helpers;

public final class FutureFailure {
    public final Throwable exception;

    public FutureFailure(Throwable exception) {
        this.exception = exception;
    }
}
