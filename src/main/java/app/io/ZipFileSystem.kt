/*
 * A zip archive seen as a file system: the archive's path, the file system that holds it and its
 * entries by path.
 */
package app.io

import app.io.zip.ZipEntryInfo
import okio.FileSystem
import okio.Path

class ZipFileSystem(val zipPath: Path, val fileSystem: FileSystem, val entries: Map<Path, ZipEntryInfo>)
