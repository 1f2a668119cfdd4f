/*
 * The size of a collection, or a default when the iterable's size is not known.
 */
package app.collections

object CollectionSizes {
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}
