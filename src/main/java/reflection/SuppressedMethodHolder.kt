/*
 * Throwable.addSuppressed(Throwable) found by reflection, or null where the platform lacks it.
 */
package reflection

import java.lang.reflect.Method

object SuppressedMethodHolder {
    @JvmField
    val TheSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
        it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
    }
}
