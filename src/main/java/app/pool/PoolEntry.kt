/*
 * A pooled resource that can be given back.
 */
package app.pool

fun interface PoolEntry {
    fun release()
}
