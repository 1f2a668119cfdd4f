/*
 * A progress ring drawn at animationValue (0 to 1 of a turn) while isAnimating; remainingFrames
 * counts the frames the animation still runs for.
 */
package app.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

class AnimatedProgressView(context: Context) : View(context) {
    var isAnimating = false
    var animationValue = 0f
    var remainingFrames = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f * resources.displayMetrics.density
        color = Color.WHITE
    }

    override fun onDraw(canvas: Canvas) {
        if (!isAnimating) return
        val inset = paint.strokeWidth / 2
        canvas.drawArc(inset, inset, width - inset, height - inset, -90f, 360f * animationValue, false, paint)
    }
}
