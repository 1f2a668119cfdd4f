/*
 * A worker's failed and retry results, and how a worker's result future is given one.
 */
package app.work

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture

typealias FailureResult = ListenableWorker.Result.Failure
typealias RetryResult = ListenableWorker.Result.Retry

fun SettableFuture<Any?>.setResult(result: ListenableWorker.Result) = set(result)
