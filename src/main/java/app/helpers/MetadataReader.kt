/*
 * The emoji metadata table of an emoji font file: the mapped file itself, read from its start when
 * the metadata repository is made from it.
 */
package app.helpers

import java.nio.ByteBuffer

object MetadataReader {
    fun read(buffer: ByteBuffer): ByteBuffer = buffer.duplicate().also { it.rewind() }
}
