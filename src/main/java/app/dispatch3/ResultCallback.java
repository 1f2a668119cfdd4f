/*
 * Receives the outcome of a future: the value on success, the cause on failure.
 */
package app.dispatch3;

public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(Throwable failure);
}
