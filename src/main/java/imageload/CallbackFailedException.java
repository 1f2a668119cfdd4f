/*
 * Wraps a failure thrown by a load job's listener.
 */
package imageload;

public final class CallbackFailedException extends RuntimeException {
    public CallbackFailedException(Throwable cause) {
        super(cause);
    }
}
