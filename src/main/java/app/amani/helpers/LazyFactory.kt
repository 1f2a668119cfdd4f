/*
 * Lazy holders of the story views' parts: views are made and read on the main thread only, so
 * they need no lock.
 */
package app.amani.helpers

object LazyFactory {
    fun <T> unsafeAndroidLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
}
