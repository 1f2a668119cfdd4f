/*
 * Maps one time value to another.
 */
package time

interface TimeMapper {
    fun passThrough(value: Long): Long
}
