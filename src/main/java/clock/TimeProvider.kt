/*
 * Where the current time comes from, so settings can be dated against a clock the caller picks.
 */
package clock

interface TimeProvider {
    fun currentTimeMillis(): Long
}
