/*
 * Lazy holders that createLazy chooses from a LazyMode: LazyValue runs its initializer once under
 * a lock, UnsafeLazy without any guard, and SafePublicationLazy lets racing threads each run it
 * but keeps the first value published. UninitializedValue marks a value not computed yet.
 */
package core

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

interface LazyImpl<out T> {
    fun getValue(): T

    fun isInitialized(): Boolean
}

/** In ordinal order: 0 locks, 1 has no guard, 2 publishes the first value computed. */
enum class LazyMode { SYNCHRONIZED, NONE, PUBLICATION }

object UninitializedValue

class LazyValue<out T>(initializer: () -> T) : LazyImpl<T> {
    private var initializer: (() -> T)? = initializer
    @Volatile
    private var value: Any? = UninitializedValue

    @Suppress("UNCHECKED_CAST")
    override fun getValue(): T {
        if (value !== UninitializedValue) return value as T
        return synchronized(this) {
            if (value === UninitializedValue) {
                value = initializer!!()
                initializer = null
            }
            value as T
        }
    }

    override fun isInitialized(): Boolean = value !== UninitializedValue
}

class UnsafeLazy<T> : LazyImpl<T> {
    @JvmField
    var initializer: (() -> T)? = null
    @JvmField
    var value: Any? = UninitializedValue

    @Suppress("UNCHECKED_CAST")
    override fun getValue(): T {
        if (value === UninitializedValue) {
            value = initializer!!()
            initializer = null
        }
        return value as T
    }

    override fun isInitialized(): Boolean = value !== UninitializedValue
}

class SafePublicationLazy<T> : LazyImpl<T> {
    @JvmField
    @Volatile
    var initializer: (() -> T)? = null
    @JvmField
    @Volatile
    var value: Any? = UninitializedValue

    @Suppress("UNCHECKED_CAST")
    override fun getValue(): T {
        if (value === UninitializedValue) {
            val init = initializer
            if (init != null) {
                if (valueUpdater.compareAndSet(this, UninitializedValue, init())) initializer = null
            }
        }
        return value as T
    }

    override fun isInitialized(): Boolean = value !== UninitializedValue

    private companion object {
        val valueUpdater: AtomicReferenceFieldUpdater<SafePublicationLazy<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(SafePublicationLazy::class.java, Any::class.java, "value")
    }
}
