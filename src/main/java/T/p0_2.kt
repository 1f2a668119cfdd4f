/*
 * Joins a message and a value into one string.
 */
package T

object p0_2 {
    @JvmStatic
    fun i(message: String, value: Any?): String = message + value
}
