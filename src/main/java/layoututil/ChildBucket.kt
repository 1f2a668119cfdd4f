/*
 * The positions of a list's hidden views: removing one tells whether it was set.
 */
package layoututil

interface ChildBucket {
    fun remove(offset: Int): Boolean
}
