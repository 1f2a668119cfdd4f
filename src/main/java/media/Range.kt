/*
 * A span from a start index to an end index.
 */
package media

class Range(@JvmField val start: Int, @JvmField val end: Int)
