/*
 * Two-digit clock text for countdowns: 5 becomes "05", 42 stays "42".
 */
package app.helpers

object TimeText {
    fun pad(value: Long): String = value.toString().padStart(2, '0')
}
