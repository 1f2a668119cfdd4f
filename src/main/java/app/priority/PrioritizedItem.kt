/*
 * An item with a priority; SortComparator kind 3 orders items by it, lowest first.
 */
package app.priority

class PrioritizedItem(val priority: Int)
