/*
 * Checks a condition the code relies on; a false one throws with the message given.
 */
package app.util

object Conditions {
    fun check(message: String?, condition: Boolean) {
        if (!condition) throw IllegalStateException(message)
    }
}
