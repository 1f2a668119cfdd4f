/*
 * The future handed out for a resolver's result: its delegate holds the outcome; cancelling it
 * cancels the completer's cancellation future too, so the work can hear of it.
 */
package futures

import com.google.common.util.concurrent.ListenableFuture

class FutureWrapper private constructor(
    @JvmField val completer: CompleterCallback,
    @JvmField val delegate: PendingFuture
) : ListenableFuture<Any?> by delegate {
    constructor(completer: CompleterCallback) : this(completer, PendingFuture())

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        val cancelled = delegate.cancel(mayInterruptIfRunning)
        if (cancelled) completer.cancellation?.cancel(false)
        return cancelled
    }
}
