/*
 * Checks that a provided value is not null.
 */
package T9

object T3_2 {
    @JvmStatic
    fun b(value: Any?): Any = requireNotNull(value) { "Cannot return null from a non-@Nullable @Provides method" }
}
