/*
 * One entry of a zip archive's central directory: its path from the archive's root, whether it is
 * a directory, its sizes, compression method and the offset of its local header.
 */
package app.io.zip

import okio.Path

class ZipEntryInfo(
    val path: Path,
    val isDirectory: Boolean,
    val crc: Long,
    val compressedSize: Long,
    val size: Long,
    val compressionMethod: Int,
    val offset: Long
) {
    val children = ArrayList<Path>()
}
