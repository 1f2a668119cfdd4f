/*
 * The list of several futures' results, once all are done. When allMustSucceed is false a failed
 * or cancelled future gives null in its place; when true, its failure fails the list.
 */
package futures

import androidx.camera.core.impl.utils.futures.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

class ListFuture(
    futures: List<ListenableFuture<*>>,
    allMustSucceed: Boolean,
    executor: Executor
) : ListenableFuture<List<Any?>> by (if (allMustSucceed) Futures.allAsList<Any?>(futures) else Futures.successfulAsList<Any?>(futures))
