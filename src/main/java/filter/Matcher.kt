/*
 * Decides whether an item matches, as a stream filter asks.
 */
package filter

interface Matcher {
    fun test(bDesc: Any?): Boolean
}
