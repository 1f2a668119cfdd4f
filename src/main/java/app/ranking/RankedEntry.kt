/*
 * An entry ranked by its key; SortComparator kind 2 orders entries by key.
 */
package app.ranking

class RankedEntry(val key: String)
