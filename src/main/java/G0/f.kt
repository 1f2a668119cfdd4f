/*
 * The array-backed map the callback registry keeps its callbacks in, as androidx.collection
 * serves it.
 */
package G0

typealias f<K, V> = androidx.collection.ArrayMap<K, V>
