/*
 * A group met while composing: its key, its object key if it has one, and where it was.
 */
package app.compose.runtime

class IndexedItem(val key: Int, val objectKey: Any?, val location: Int)
