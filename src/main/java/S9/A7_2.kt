/*
 * Hands an undeliverable error to RxJava's global error handler.
 */
package S9

object A7_2 {
    @JvmStatic
    fun b(error: Throwable) = io.reactivex.plugins.RxJavaPlugins.onError(error)
}
