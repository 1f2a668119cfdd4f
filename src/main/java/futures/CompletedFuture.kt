/*
 * Futures that are done from the start; NULL_RESULT is done with null.
 */
package futures

import androidx.camera.core.impl.utils.futures.Futures
import com.google.common.util.concurrent.ListenableFuture

object CompletedFuture {
    @JvmField
    val NULL_RESULT: ListenableFuture<Any?> = Futures.immediateFuture(null)
}
