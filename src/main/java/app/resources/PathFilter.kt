/*
 * Which class-path entries are resources: everything but compiled classes.
 */
package app.resources

import okio.Path

object PathFilter {
    fun keep(path: Path): Boolean = !path.name.endsWith(".class", ignoreCase = true)
}
