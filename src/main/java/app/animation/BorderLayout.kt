/*
 * Draws a custom outline behind the layout's children. The shape is a rectangle with corners of
 * radius radiusX and a half-circle notch of radius radiusY cut into the middle of each side edge.
 * onDraw rebuilds the shared path from the measured size on every pass. It paints the stroke and
 * then the fill. The fields do not call invalidate, so a redraw is needed after changing them.
 */
package app.animation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.widget.RelativeLayout
import app.helpers.createSynchronizedLazy

/**
 * Layout that draws a filled, stroked outline with rounded corners and notched sides behind its children.
 */
public class BorderLayout(context: Context) : RelativeLayout(context) {

    var fillColor: Int = Color.BLACK
    var strokeColor: Int = Color.BLACK
    var strokeWidth: Float = 0f
    var radiusX: Float = 0f
    var radiusY: Float = 0f
    val path = Path()

    val fillPaint: Paint by createSynchronizedLazy(PaintFactory(this, 0))
    val strokePaint by createSynchronizedLazy(PaintFactory(this, 1))

    init {
        // RelativeLayout skips onDraw by default. Clearing willNotDraw lets the outline be
        // painted.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()
        // Insetting by half the stroke keeps the stroke inside the measured bounds. For example,
        // width 200 with stroke 4 puts the right edge line at x 198.
        val halfStroke = strokeWidth / 2

        // The path runs clockwise from the end of the top-left corner. Each arcTo adds a line to
        // the start of its arc, so the segments join without gaps.
        path.apply {
            reset()
            moveTo(0f + radiusX + halfStroke, 0f + halfStroke)
            lineTo(width - radiusX - halfStroke, 0f + halfStroke)
            arcTo(
                RectF(
                    width - 2 * radiusX - halfStroke,
                    0f + halfStroke,
                    width - halfStroke,
                    0f + 2 * radiusX + halfStroke
                ),
                270f,
                90f
            )
            lineTo(width - halfStroke, height / 2f - radiusY)
            // Sweeping -180° from the top of a circle centred on the right edge bends inward and
            // cuts the notch. The left side mirrors this.
            arcTo(
                RectF(
                    width - radiusY - halfStroke,
                    height / 2f - radiusY,
                    width + radiusY - halfStroke,
                    height / 2f + radiusY
                ),
                270f,
                -180f
            )
            lineTo(width - halfStroke, height - radiusX - halfStroke)
            arcTo(
                RectF(
                    width - 2 * radiusX - halfStroke,
                    height - 2 * radiusX - halfStroke,
                    width - halfStroke,
                    height - halfStroke
                ),
                0f,
                90f
            )
            lineTo(0f + radiusX + halfStroke, height - halfStroke)
            arcTo(
                RectF(
                    0f + halfStroke,
                    height - 2 * radiusX - halfStroke,
                    0f + 2 * radiusX + halfStroke,
                    height - halfStroke
                ),
                90f,
                90f
            )
            lineTo(0f + halfStroke, height / 2f + radiusY)
            arcTo(
                RectF(
                    -radiusY + halfStroke,
                    height / 2f - radiusY,
                    0f + radiusY + halfStroke,
                    height / 2f + radiusY
                ),
                90f,
                -180f
            )
            lineTo(0f + halfStroke, 0f + radiusX + halfStroke)
            arcTo(
                RectF(
                    0f + halfStroke,
                    0f + halfStroke,
                    0f + 2 * radiusX + halfStroke,
                    0f + 2 * radiusX + halfStroke
                ),
                180f,
                90f
            )
        }

        // The stroke is drawn first, so the fill drawn over the same path covers the stroke's
        // inner half.
        canvas?.drawPath(path, strokePaint)
        canvas?.drawPath(path, fillPaint)
    }
}
