/*
 * Caches reflective handles for the media3 rotation builder and offers small helpers that rethrow
 * or wrap a FailureResult.
 */
package app.amani.helpers

import java.lang.reflect.Constructor
import java.lang.reflect.Method
import core.FailureResult

object ReflectionCacheKt {

    // Reflection handles for ScaleAndRotateTransformation.Builder, loaded on demand
    var builderConstructor: Constructor<*>? = null
    var setRotationDegreesMethod: Method? = null
    var buildMethod: Method? = null

    fun loadRotationBuilder() {
        // Returns at once when all three handles are cached; otherwise every lookup runs again.
        if (builderConstructor != null && setRotationDegreesMethod != null && buildMethod != null) return

        val builderClass =
            Class.forName("androidx.media3.effect.ScaleAndRotateTransformation\$Builder")
        builderConstructor = builderClass.getConstructor()
        // The method takes a primitive float, so the boxed Float class would not match.
        setRotationDegreesMethod =
            builderClass.getMethod("setRotationDegrees", Float::class.javaPrimitiveType)
        buildMethod = builderClass.getMethod("build")
    }

    fun throwOnFailureSafe(result: Any?) {
        // Any other value, including null, passes through without effect.
        if (result is FailureResult) {
            throw result.exception
        }
    }

    fun toFailureSafe(exception: Throwable): FailureResult {
        return FailureResult(exception)
    }
}
