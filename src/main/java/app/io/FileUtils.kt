/*
 * File helpers: copy one file's bytes into another (created or overwritten), read a file's bytes.
 */
package app.io

import java.io.File

object FileUtils {
    fun copy(from: File, to: File) {
        from.copyTo(to, overwrite = true)
    }

    fun readBytes(file: File): ByteArray = file.readBytes()
}
