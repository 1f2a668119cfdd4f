/*
 * Hears that the surface asked for has been given.
 */
package listen

fun interface SurfaceListener {
    fun onSurfaceProvided()
}
