/*
 * Supplies one object on each call.
 */
package suppliers

interface ObjectSupplier {
    fun get(): Any
}
