/*
 * Shared empty arrays.
 */
package H0

object a_2 {
    @JvmField
    val c = arrayOfNulls<Any?>(0)
}
