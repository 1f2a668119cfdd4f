/*
 * Completes the future handed out for a callback's result: with a value, a failure, or by
 * cancelling it. tag names the callback; cancellationFuture is told when the future is cancelled.
 */
package futures

import com.google.common.util.concurrent.SettableFuture

class Completer {
    @JvmField var tag: Any? = null
    @JvmField var cancelled = false
    @JvmField var future: SafeFuture? = SafeFuture()
    @JvmField var cancellationFuture: SettableFuture<Void?>? = SettableFuture.create()

    fun set(value: Any?): Boolean = future?.delegate?.set(value) ?: false

    fun setException(failure: Throwable): Boolean = future?.delegate?.setException(failure) ?: false

    fun fail(failure: Throwable): Boolean = setException(failure)

    class SafeFuture {
        @JvmField val delegate: SettableFuture<Any?> = SettableFuture.create()
    }
}
