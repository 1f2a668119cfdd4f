/*
 * File helpers: copy one file's bytes into another (created or overwritten), read a file's bytes;
 * copy a stream (a bundled asset) into a file of the app's files folder.
 */
package app.io

import android.content.Context
import java.io.File
import java.io.InputStream

object FileUtils {
    fun copy(from: File, to: File) {
        from.copyTo(to, overwrite = true)
    }

    fun readBytes(file: File): ByteArray = file.readBytes()

    @JvmStatic
    fun copyToFile(context: Context, input: InputStream, name: String): File? {
        val file = File(context.filesDir, name)
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }
}
