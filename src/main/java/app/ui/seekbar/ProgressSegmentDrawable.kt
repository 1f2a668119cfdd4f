/*
 * Draws the played part of a segmented progress line in one paint. Whole segments ending before
 * the current level come first, then a final stretch to the exact fraction, using the same stroke
 * and gap resources as TwoColorSegmentDrawable.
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

class ProgressSegmentDrawable(
    owner: ControlsVisibility,
    private val parts: List<Pair<Int, Float>>
) : Drawable() {

    private val gap: Float
    private val fillPaint: Paint

    init {
        val m = (owner.view as ViewGroup).context.resources

        val stroke = m.getDimension(R.dimen.feed_story_progress_line_size)
        gap = m.getDimension(R.dimen.feed_story_progress_line_margin)

        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#00E0E4")
            strokeWidth = stroke
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }
    }

    override fun draw(canvas: Canvas) {
        // Drawable level runs from 0 to 10000, so dividing by 100 twice gives a 0 to 1 fraction;
        // level 5000 gives 0.5.
        val pct = level / 100f / 100f
        val b = bounds
        var xStart = b.left.toFloat()

        // With parts at 0.25 and 0.75, width 1000 and pct 0.5, only the first segment is drawn,
        // and xStart moves to 0.25 of the width plus gap, where the final stretch begins.
        parts.forEach { (_, position) ->
            if (position < pct) {
                val sx = xStart
                val ex = position * b.width() - gap
                canvas.drawLine(sx, b.centerY().toFloat(), ex, b.centerY().toFloat(), fillPaint)
                xStart = position * b.width() + gap
            }
        }

        // draw the dynamic tail from xStart up to the exact progress point
        val sx = xStart
        val ex = pct * b.width()
        canvas.drawLine(sx, b.centerY().toFloat(), ex, b.centerY().toFloat(), fillPaint)
    }

    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(cf: ColorFilter?) {}
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
