/*
 * The code's name for Guava's ListenableFuture (a future that runs listeners when done).
 */
package Ia

typealias p_2<V> = com.google.common.util.concurrent.ListenableFuture<V>
