/*
 * Told each state value read while a snapshot is observed.
 */
package runtime

interface ReadTracker {
    fun recordRead(value: Any?)
}
