/*
 * Future helpers (CameraX's Futures): transform maps a future's result on an executor,
 * nonCancellable hands out a view whose cancel does not reach the future.
 */
package futures

import androidx.arch.core.util.Function
import androidx.camera.core.impl.utils.futures.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

object FutureUtils {
    @JvmStatic
    fun <I, O> transform(future: ListenableFuture<I>, function: Function<in I, out O>, executor: Executor): ListenableFuture<O> =
        Futures.transform(future, function, executor)

    @JvmStatic
    fun <V> nonCancellable(future: ListenableFuture<V>): ListenableFuture<V> = Futures.nonCancellationPropagating(future)
}
