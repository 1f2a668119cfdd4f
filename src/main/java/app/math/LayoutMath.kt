/*
 * Layout arithmetic of the story layers: a part of a whole (for example a percent of 100) applied
 * to a size in pixels.
 */
package app.math

object LayoutMath {
    @JvmStatic
    fun percentOf(part: Float, whole: Float, size: Float): Int = (part / whole * size).toInt()
}
