/*
 * The positions of a list's hidden views: clearing one tells whether it was set.
 */
package app.bucket

interface PositionBucket {
    fun clear(offset: Int): Boolean
}
