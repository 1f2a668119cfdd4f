/*
 * Draws a horizontal line split into segments, one per entry in parts, each ending at a fraction
 * of the bounds' width and painted by its type. The stroke width and the gap between segments come
 * from dimension resources of the owner's view.
 */
package app.ui.seekbar

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import app.capture.ControlsVisibility

class TwoColorSegmentDrawable(
    owner: ControlsVisibility,
    private val parts: List<Pair<Int, Float>>
) : Drawable() {

    private val gap: Float
    private val whitePaint: Paint
    private val redPaint: Paint

    init {
        val m = (owner.view as ViewGroup).context.resources

        val stroke = m.getDimension(R.dimen.feed_story_progress_line_size)
        gap = m.getDimension(R.dimen.feed_story_progress_line_margin)

        whitePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            strokeWidth = stroke
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }

        redPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#FF5F4A")
            strokeWidth = stroke
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        var xStart = b.left.toFloat()
        // Each segment starts gap past where the previous one ended and stops gap short of its
        // position, so parts must be ordered by position; width 1000, gap 4 and parts (0, 0.3),
        // (1, 1.0) draw white from 0 to 296, then the other paint from 304 to 996.
        parts.forEach { (type, position) ->
            val sx = xStart
            val ex = position * b.width() - gap
            val paint = if (type == 0) whitePaint else redPaint
            canvas.drawLine(sx, b.centerY().toFloat(), ex, bounds.centerY().toFloat(), paint)
            xStart = position * b.width() + gap
        }
    }

    override fun setAlpha(i: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
