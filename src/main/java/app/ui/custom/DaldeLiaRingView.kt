/*
 * The ring around a story group's icon: a stroke ringWidth wide in the group's ring colours (a
 * sweep gradient), over ringBackgroundColor, a circle or, with borderRadius, a rounded rectangle.
 * angle is how much of the ring is drawn (all of it unless the intro draws it in); ringProgress
 * turns the colours around the ring, as the rotation animation does while isAnimating.
 */
package app.ui.custom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.SweepGradient
import android.view.View
import app.animation.BorderRotationAnimation

class DaldeLiaRingView(
    context: Context,
    val isAnimationDisabled: Boolean
) : View(context) {
    var ringWidth = 0
    var ringGap = 0
    var ringBackgroundColor = Color.TRANSPARENT
    var borderRadius: Float? = null

    var angle = 360f
        set(value) {
            field = value
            invalidate()
        }
    var ringProgress = 0
        set(value) {
            field = value
            invalidate()
        }

    var isAnimating = false
    var rotationDisabled = isAnimationDisabled
    var rotationAnimation: BorderRotationAnimation? = null

    val introAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 500
            addUpdateListener { angle = it.animatedValue as Float }
        }
    }

    val isRunning: Boolean
        get() = introAnimator.isRunning || rotationAnimation?.rotationAnimator?.isRunning == true

    private var colors = intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setColors(list: List<Int>) {
        colors = if (list.size > 1) list.toIntArray() else IntArray(2) { list.firstOrNull() ?: Color.TRANSPARENT }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = ringWidth / 2f
        val bounds = RectF(inset, inset, width - inset, height - inset)
        val radius = borderRadius?.let { (it - inset).coerceAtLeast(0f) } ?: (bounds.width() / 2f)
        if (ringBackgroundColor != Color.TRANSPARENT) {
            backgroundPaint.color = ringBackgroundColor
            canvas.drawRoundRect(bounds, radius, radius, backgroundPaint)
        }
        ringPaint.strokeWidth = ringWidth.toFloat()
        ringPaint.shader = SweepGradient(width / 2f, height / 2f, colors, null).apply {
            setLocalMatrix(Matrix().apply { setRotate(ringProgress - 90f, width / 2f, height / 2f) })
        }
        val ring = Path().apply { addRoundRect(bounds, radius, radius, Path.Direction.CW) }
        if (angle < 360f) {
            val measure = PathMeasure(ring, true)
            val drawn = Path()
            measure.getSegment(0f, measure.length * angle / 360f, drawn, true)
            canvas.drawPath(drawn, ringPaint)
        } else {
            canvas.drawPath(ring, ringPaint)
        }
    }
}
