/*
 * A lazy value whose initializer runs once, guarded by a lock (the views build their parts this way).
 */
@file:JvmName("LazyFactoryKt")

package app.helpers

import lazy.LazyValue

fun <T> createSynchronizedLazy(initializer: () -> T): LazyValue<T> =
    object : LazyValue<T>, Lazy<T> by lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer) {}
