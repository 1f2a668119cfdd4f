/*
 * Reads a beacon kept as a line of text back into a queue item (null: the line is not one).
 */
package app.adapter

import app.analytics.QueueItem

fun interface AdapterHolder {
    fun read(line: String): QueueItem?
}
