/*
 * The screen size the story views lay themselves out by: initialize keeps the application
 * context of the first view that asks, and screenBounds is its display's full size in pixels
 * (the system's display before initialize); dpToPx turns density-independent pixels into pixels
 * by the same display.
 */
package app.display

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.DisplayMetrics

object ScreenMetrics {
    private var context: Context? = null

    @JvmStatic
    fun initialize(context: Context) {
        if (this.context == null) this.context = context.applicationContext
    }

    @JvmStatic
    fun screenBounds(): Rect {
        val metrics = (context?.resources ?: Resources.getSystem()).displayMetrics
        return Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
    }

    @JvmStatic
    fun dpToPx(dp: Int): Float = dpToPx(dp.toFloat())

    // The other names the story views call the screen rectangle and the dp conversion by.
    @JvmStatic
    fun screenSize(): Rect = screenBounds()

    @JvmStatic
    fun screenRect(): Rect = screenBounds()

    @JvmStatic
    fun getScreenSize(): Rect = screenBounds()

    @JvmStatic
    fun displayBounds(): Rect = screenBounds()

    @JvmStatic
    fun current(): Rect = screenBounds()

    @JvmStatic
    fun containerRect(): Rect = screenBounds()

    @JvmStatic
    // The display's metrics.
    val displayMetrics: DisplayMetrics
        get() = (context?.resources ?: Resources.getSystem()).displayMetrics

    fun dpToPx(dp: Float): Float = dp * (context?.resources ?: Resources.getSystem()).displayMetrics.density

    @JvmStatic
    fun toPx(dp: Int): Float = dpToPx(dp)

    @JvmStatic
    fun dp(dp: Int): Float = dpToPx(dp)
}
