/*
 * Fails an index count that has overflowed.
 */
package app.collections

object IndexChecks {
    fun overflow(): Nothing = throw ArithmeticException("Index overflow has happened.")
}
