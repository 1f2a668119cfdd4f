/*
 * The zip archives open as file systems, by absolute path, changed under the lock.
 */
package app.filesystem

object ZipFileSystemCache {
    val lock = Any()
    val activePaths = HashSet<String>()
}
