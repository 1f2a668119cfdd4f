/*
 * A copy of a map, taken while its owner holds the read lock.
 */
package vf

object A_2 {
    @JvmStatic
    fun <K, V> i(map: Map<K, V>): Map<K, V> = java.util.Collections.unmodifiableMap(LinkedHashMap(map))
}
