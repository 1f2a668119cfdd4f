/*
 * A future of combined results; it keeps the completer that sets its result once.
 */
package futures

import androidx.concurrent.futures.CallbackToFutureAdapter

class CombinedResultFuture {
    var resultCompleter: CallbackToFutureAdapter.Completer<Any?>? = null
}
