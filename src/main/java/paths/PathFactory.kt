/*
 * Turns the UTF-8 text written into a buffer into a path, normalized on request.
 */
package paths

import buffers.ByteSequence
import buffers.DataBuffer
import buffers.FilePath
import okio.ByteString.Companion.encodeUtf8
import okio.Path.Companion.toPath

object PathFactory {
    @JvmField
    val SEPARATOR: ByteSequence = "/".encodeUtf8()

    @JvmStatic
    fun toPath(buffer: DataBuffer, normalize: Boolean): FilePath = buffer.readUtf8().toPath(normalize)
}
