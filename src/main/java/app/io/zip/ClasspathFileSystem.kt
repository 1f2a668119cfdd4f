/*
 * The roots of class-path resources: ROOT is where each archive's entries start.
 */
package app.io.zip

import okio.Path
import okio.Path.Companion.toPath

object ClasspathFileSystem {
    val ROOT: Path = "/".toPath()
}
