/*
 * Handles stored data that could not be read.
 */
package q8

interface a_2<T> {
    fun i(exception: androidx.datastore.core.CorruptionException): T
}
