/*
 * Handles stored data that could not be read; by default the failure is passed on.
 */
package q8

interface a_2<T> {
    fun i(exception: androidx.datastore.core.CorruptionException): T = throw exception
}
