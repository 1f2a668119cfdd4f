/*
 * Reads a zip archive's central directory: one entry at a time (with its zip64 sizes and offset
 * when the 32-bit fields are full), and the index of entries by path with a directory entry for
 * every parent.
 */
package app.io.zip

import app.io.zip.ClasspathFileSystem.ROOT
import java.io.IOException
import okio.BufferedSource
import okio.Path

object ZipFiles {
    fun toHexString(value: Int): String = "0x" + Integer.toHexString(value)

    fun readEntry(source: BufferedSource): ZipEntryInfo {
        val signature = source.readIntLe()
        if (signature != 33639248) {
            throw IOException("bad zip: expected " + toHexString(33639248) + " but was " + toHexString(signature))
        }
        source.skip(4L)
        val flags = source.readShortLe().toInt() and 0xffff
        if (flags and 1 != 0) throw IOException("unsupported zip: general purpose bit flag=" + toHexString(flags))
        val method = source.readShortLe().toInt() and 0xffff
        source.skip(4L)
        val crc = source.readIntLe().toLong() and 0xffffffffL
        var compressedSize = source.readIntLe().toLong() and 0xffffffffL
        var size = source.readIntLe().toLong() and 0xffffffffL
        val nameSize = source.readShortLe().toInt() and 0xffff
        val extraSize = source.readShortLe().toInt() and 0xffff
        val commentSize = source.readShortLe().toInt() and 0xffff
        source.skip(8L)
        var offset = source.readIntLe().toLong() and 0xffffffffL
        val name = source.readUtf8(nameSize.toLong())
        if ('\u0000' in name) throw IOException("bad zip: filename contains 0x00")
        var extraLeft = extraSize.toLong()
        while (extraLeft >= 4L) {
            val headerId = source.readShortLe().toInt() and 0xffff
            val dataSize = (source.readShortLe().toInt() and 0xffff).toLong()
            extraLeft -= 4L + dataSize
            if (headerId != 1) {
                source.skip(dataSize)
                continue
            }
            var dataLeft = dataSize
            if (size == 0xffffffffL && dataLeft >= 8L) { size = source.readLongLe(); dataLeft -= 8L }
            if (compressedSize == 0xffffffffL && dataLeft >= 8L) { compressedSize = source.readLongLe(); dataLeft -= 8L }
            if (offset == 0xffffffffL && dataLeft >= 8L) { offset = source.readLongLe(); dataLeft -= 8L }
            source.skip(dataLeft)
        }
        if (extraLeft > 0L) source.skip(extraLeft)
        source.skip(commentSize.toLong())
        return ZipEntryInfo(ROOT.resolve(name), name.endsWith("/"), crc, compressedSize, size, method, offset)
    }

    fun buildIndex(entries: List<ZipEntryInfo>): Map<Path, ZipEntryInfo> {
        val index = LinkedHashMap<Path, ZipEntryInfo>()
        index[ROOT] = ZipEntryInfo(ROOT, true, 0L, 0L, 0L, 0, 0L)
        for (entry in entries.sortedBy { it.path }) {
            if (index.put(entry.path, entry) != null) continue
            var child = entry.path
            while (true) {
                val parent = child.parent ?: break
                val existing = index[parent]
                if (existing != null) {
                    existing.children.add(child)
                    break
                }
                val directory = ZipEntryInfo(parent, true, 0L, 0L, 0L, 0, 0L)
                index[parent] = directory
                directory.children.add(child)
                child = parent
            }
        }
        return index
    }
}
