/*
 * A result that listeners can wait on (Guava's ListenableFuture).
 */
package listenable

typealias PendingResult<T> = com.google.common.util.concurrent.ListenableFuture<T>
