/*
 * An entry that carries its index value; SortComparator kind 9 orders entries by it.
 */
package app.indexing

class IndexedEntry(val value: Int)
