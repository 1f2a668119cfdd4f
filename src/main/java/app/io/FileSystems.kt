/*
 * The file systems paths are read through: SYSTEM is the machine's own.
 */
package app.io

import okio.FileSystem

object FileSystems {
    val SYSTEM: FileSystem = FileSystem.SYSTEM
}
