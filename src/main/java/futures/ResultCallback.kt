/*
 * Hears a future's success (its result) or failure (its cause, which may be null).
 */
package futures

interface ResultCallback<T> {
    fun onSuccess(obj: T)

    fun onFailure(th: Throwable?)
}
