/*
 * A lazy value whose initializer runs once, guarded by a lock (the views build their parts this way).
 */
package app.helpers

fun <T> createSynchronizedLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
