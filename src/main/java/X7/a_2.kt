/*
 * A disk cache of decoded resources: k finds the file kept for a key (null when none), b writes
 * one through the writer, a clears the cache.
 */
package X7

interface a_2 {
    fun k(f1: S7.f): java.io.File?
    fun b(key: S7.f, writer: T9.g_2)
    fun a()
}
