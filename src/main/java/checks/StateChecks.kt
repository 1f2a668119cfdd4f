/*
 * Fails with IllegalStateException(message) when a required state does not hold.
 */
package checks

object StateChecks {
    fun checkState(message: String, condition: Boolean) {
        if (!condition) {
            throw IllegalStateException(message)
        }
    }
}
