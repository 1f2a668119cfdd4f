/*
 * Draws each view's snapshot onto one canvas at the view's left and top margins, so a list of
 * views can be composited into a single bitmap.
 */
package app.story.view

import android.graphics.Canvas
import android.view.ViewGroup
import app.animation.ComponentItem
import kotlin.jvm.internal.Lambda

class BitmapCanvasDrawer(
    private val canvas: Canvas,
    private val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? =
        when (kind) {
            else -> {
                drawItems(value)
                Unit
            }
        }

    private fun drawItems(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val items = value as List<ComponentItem>
        for (item in items) {
            // A view without a snapshot is skipped rather than ending the whole draw.
            val bitmap = item.snapshot() ?: continue
            val marginLayoutParams = item.layoutParams as? ViewGroup.MarginLayoutParams
            // Views whose layout params carry no margins are drawn at 0, and a leftMargin of 40
            // gives x = 40f.
            val x = (marginLayoutParams?.leftMargin ?: 0).toFloat()
            val marginParams = item.layoutParams as? ViewGroup.MarginLayoutParams
            val y = (marginParams?.topMargin ?: 0).toFloat()
            canvas.drawBitmap(bitmap, x, y, null)
        }
    }
}
