/*
 * A capture step that lights the screen (a front camera's flash) until a deadline.
 */
package app.pipeline

class ScreenFlashTask(val screenFlash: ScreenFlash) {
    fun interface ScreenFlash {
        fun show(expirationTimeMillis: Long, listener: ScreenFlashListener?)
    }
}
