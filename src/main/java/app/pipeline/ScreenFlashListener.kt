/*
 * Hears that the screen flash is shown.
 */
package app.pipeline

fun interface ScreenFlashListener {
    fun onCompleted()
}
