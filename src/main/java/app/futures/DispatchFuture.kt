/*
 * A pending result that can be cancelled (DispatchRunnable kind 6 cancels it).
 */
package app.futures

typealias DispatchFuture = java.util.concurrent.Future<*>
