/*
 * The value a ResultFuture holds once it failed: the cause.
 */
package app.dispatch3;

public final class FailureHolder {
    public final Throwable exception;

    public FailureHolder(Throwable exception) {
        this.exception = exception;
    }
}
