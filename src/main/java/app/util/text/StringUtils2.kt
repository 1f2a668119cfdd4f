/*
 * A file's path as a file system path (okio's).
 */
package app.util.text

import java.io.File
import okio.Path
import okio.Path.Companion.toOkioPath

object StringUtils2 {
    fun toPath(file: File): Path = file.toOkioPath()
}
