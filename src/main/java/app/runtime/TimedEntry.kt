/*
 * An entry stamped with a time value; SortComparator kind 12 orders entries by it, earliest first.
 */
package app.runtime

class TimedEntry(val value: Long)
