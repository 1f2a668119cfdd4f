/*
 * Completes a FutureWrapper: set with a value, setException with a failure. tag names the work;
 * cancellation is cancelled when the future is.
 */
package futures

class CompleterCallback {
    @JvmField var tag: Any? = null
    @JvmField var future: FutureWrapper? = null
    @JvmField var cancellation: PendingFuture? = null

    fun set(value: Any?): Boolean = future?.delegate?.complete(value) ?: false

    fun setException(failure: Throwable): Boolean = future?.delegate?.fail(failure) ?: false
}
