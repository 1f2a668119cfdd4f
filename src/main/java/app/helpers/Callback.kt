/*
 * A pair of values (the first and the second), as the feed's group ordering keeps a pinned group
 * with its index.
 */
package app.helpers

typealias Callback = Pair<Any?, Any?>
