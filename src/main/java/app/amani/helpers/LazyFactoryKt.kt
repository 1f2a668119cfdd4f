/*
 * Builds lazy holders, choosing the implementation from a LazyMode; the synchronized helper always
 * yields LazyValue, the same as ordinal 0.
 */
package app.amani.helpers

import core.LazyImpl
import core.LazyMode
import core.LazyValue
import core.SafePublicationLazy
import core.UninitializedValue
import core.UnsafeLazy

/**
 * Dispatch is by ordinal, so reordering LazyMode constants changes which holder each mode gets;
 * modes 1 and 2 start with value set to the UninitializedValue marker.
 */
public fun <T> createLazy(mode: LazyMode, initializer: () -> T): LazyImpl<T> = when (mode.ordinal) {
    0 -> LazyValue(initializer)
    1 -> {
        val uninitialized = UninitializedValue
        UnsafeLazy<T>().apply { this.initializer = initializer; value = uninitialized }
    }
    2 -> {
        val uninitialized = UninitializedValue
        SafePublicationLazy<T>().apply { this.initializer = initializer; value = uninitialized }
    }
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Creates a lazy value backed by [LazyValue].
 */
public fun <T> createSynchronizedLazy(initializer: () -> T): LazyImpl<T> {
    return LazyValue(initializer)
}
