/*
 * Reads a file's whole content into memory.
 */
package app.io

import java.io.File

object FileBytes {
    fun readAll(file: File): ByteArray = file.readBytes()
}
