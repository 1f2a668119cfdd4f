/*
 * The future of a callback-to-future adapter, with the future it delegates to reachable as
 * delegate (for listeners added directly).
 */
package completer

import com.google.common.util.concurrent.ListenableFuture

class CallbackFuture<T>(@JvmField val delegate: ListenableFuture<T>) : ListenableFuture<T> by delegate
