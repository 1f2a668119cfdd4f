/*
 * Buffers a byte source (okio's buffer).
 */
package app.streams

import okio.BufferedSource
import okio.Source
import okio.buffer

object Sources {
    fun buffer(source: Source): BufferedSource = source.buffer()
}
