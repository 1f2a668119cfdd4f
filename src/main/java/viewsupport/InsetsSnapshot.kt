/*
 * The window insets at one moment, in pixels.
 */
package viewsupport

class InsetsSnapshot(private val top: Int, private val bottom: Int, private val left: Int) {
    fun insetTop() = top

    fun insetBottom() = bottom

    fun insetLeft() = left
}
