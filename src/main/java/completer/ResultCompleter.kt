/*
 * Completes the future a callback-to-future adapter made.
 */
package completer

typealias ResultCompleter = androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
