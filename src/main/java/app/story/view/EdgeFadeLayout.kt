/*
 * Draws a frame layout's children and then paints linear-gradient strips over its edges inside the
 * padding. Size and padding changes set bits in the pendingEdges mask. The next dispatchDraw
 * rebuilds the rectangle and shader for each marked edge and clears its bit, so the gradient
 * geometry is recomputed only after the layout changes. Children and the strip are drawn into one
 * offscreen layer that is restored before the draw returns. Nothing is painted over the children
 * unless fadeEnabled is set and the view has a non-zero width and height.
 */
package app.story.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.widget.FrameLayout
import kotlin.math.min

class EdgeFadeLayout(
    context: Context,
) : FrameLayout(context) {

    /**
     * Flag for fading feature
     */
    var fadeEnabled: Boolean = false

    /**
     * Fade size
     */
    var fadeSize: Int = 0

    /**
     * Paints of the fading edges
     */
    var topPaint: Paint? = null
    /**
     * Each paint only receives the gradient shader built in dispatchDraw. While a paint is null,
     * the ?. assignment skips it and that edge keeps no shader.
     */
    var bottomPaint: Paint? = null
    var leftPaint: Paint? = null
    var rightPaint: Paint? = null

    /**
     * Pending rectangles for paint to canvas
     */
    var topRect: Rect? = null
    /**
     * Each rectangle is reset in place with set during a rebuild rather than replaced, and a null
     * rectangle is left as it is.
     */
    var bottomRect: Rect? = null
    var leftRect: Rect? = null
    var rightRect: Rect? = null

    /**
     * Pending edges for this frame layout
     */
    var pendingEdges: Int = 0

    /**
     * Runs on every frame, but an edge's rectangle and shader are only rebuilt while its bit in
     * pendingEdges is set.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val width = getWidth()
        val height = getHeight()
        // A gone or zero-sized view, or disabled fading, takes the plain draw path with no layer.
        // Pending bits stay set, so the geometry is rebuilt on the first pass that gets past this
        // check.
        if (visibility == GONE || width == 0 || height == 0 || !fadeEnabled) {
            super.dispatchDraw(canvas)
            return
        }

        val topLeftFadeColors = TOP_LEFT_FADE_COLORS
        val bottomRightFadeColors = BOTTOM_RIGHT_FADE_COLORS

        /**
         * Initialize top edge pending changes
         */
        if ((pendingEdges and FADE_TOP) == FADE_TOP) {
            // The bit is cleared before rebuilding, so the top geometry is computed once per size
            // or padding change and not on every frame.
            pendingEdges = pendingEdges and (FADE_TOP.inv())

            val finalHeight = min(fadeSize.toDouble(), (height - paddingTop - paddingBottom).toDouble()).toInt()
            val leftEdge = paddingLeft
            val topEdge = paddingTop
            val rightEdge = width - paddingRight
            // The rectangle spans the padded width and starts at the top padding, reaching down by
            // finalHeight.
            val bottomEdge = topEdge + finalHeight
            topRect?.set(leftEdge, topEdge, rightEdge, bottomEdge)

            // Start and end share the x coordinate, so the gradient is vertical, running from
            // transparent at the outer edge to black inward. CLAMP extends the end colors beyond
            // the rectangle.
            val topGradient = LinearGradient(
                leftEdge.toFloat(),
                topEdge.toFloat(),
                leftEdge.toFloat(),
                bottomEdge.toFloat(),
                topLeftFadeColors,
                null,
                Shader.TileMode.CLAMP
            )
            topPaint?.shader = topGradient
        }

        /**
         * Initialize left edge pending changes
         */
        if ((pendingEdges and FADE_LEFT) == FADE_LEFT) {
            pendingEdges = pendingEdges and (FADE_LEFT.inv())

            val finalWidth =
                min(fadeSize.toDouble(), (width - paddingLeft - paddingRight).toDouble()).toInt()
            val leftEdge = paddingLeft
            val topEdge = paddingTop
            val rightEdge = leftEdge + finalWidth
            val bottomEdge = height - paddingBottom
            leftRect?.set(leftEdge, topEdge, rightEdge, bottomEdge)

            val leftGradient = LinearGradient(
                leftEdge.toFloat(),
                topEdge.toFloat(),
                rightEdge.toFloat(),
                topEdge.toFloat(),
                topLeftFadeColors,
                null,
                Shader.TileMode.CLAMP
            )
            leftPaint?.shader = leftGradient
        }

        /**
         * Initialize bottom edge pending changes
         */
        if ((pendingEdges and FADE_BOTTOM) == FADE_BOTTOM) {
            pendingEdges = pendingEdges and (FADE_BOTTOM.inv())

            val finalHeight = height - paddingTop - paddingBottom
            val corner =
                min(fadeSize.toDouble(), finalHeight.toDouble()).toInt()
            val leftEdge = paddingLeft
            val topEdge = (paddingTop + finalHeight) - corner
            val rightEdge = width - paddingRight
            val bottomEdge = topEdge + corner
            bottomRect?.set(leftEdge, topEdge, rightEdge, bottomEdge)

            val bottomGradient = LinearGradient(
                leftEdge.toFloat(),
                topEdge.toFloat(),
                leftEdge.toFloat(),
                bottomEdge.toFloat(),
                bottomRightFadeColors,
                null,
                Shader.TileMode.CLAMP
            )
            bottomPaint?.shader = bottomGradient
        }

        /**
         * Initialize right edge pending changes
         */
        if ((pendingEdges and FADE_RIGHT) == FADE_RIGHT) {
            pendingEdges = pendingEdges and (FADE_RIGHT.inv())

            // Example: with width 300, padding 10 on each side and fadeSize 40, finalWidth is 280,
            // corner is 40 and leftEdge is 10 + 280 - 40 = 250, so the strip spans x 250 to 290,
            // just inside the right padding. If fadeSize were 500, corner would clamp to 280 and
            // the strip would cover the whole content width.
            val finalWidth = width - paddingLeft - paddingRight
            val corner =
                min(fadeSize.toDouble(), finalWidth.toDouble()).toInt()
            val leftEdge = (paddingLeft + finalWidth) - corner
            val topEdge = paddingTop
            val rightEdge = leftEdge + corner
            val bottomEdge = height - paddingBottom
            rightRect?.set(leftEdge, topEdge, rightEdge, bottomEdge)

            // Start and end share the y coordinate, so the gradient is horizontal, going from
            // black at leftEdge to transparent at the outer right edge.
            val rightGradient = LinearGradient(
                leftEdge.toFloat(),
                topEdge.toFloat(),
                rightEdge.toFloat(),
                topEdge.toFloat(),
                bottomRightFadeColors,
                null,
                Shader.TileMode.CLAMP
            )
            rightPaint?.shader = rightGradient
        }

        // The layer covers the whole view, so the strip is composited with the already drawn
        // children before the layer is merged back onto the canvas.
        val saveLayer = canvas.saveLayer(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            null,
            Canvas.ALL_SAVE_FLAG
        )
        super.dispatchDraw(canvas)

        // The strip is painted only when fadeSize is positive and both rightPaint and rightRect
        // exist. restoreToCount runs either way, so the layer saved above is always popped.
        if (fadeEnabled && fadeSize > 0) {
            // apply the right fading gradient
            if (rightPaint != null && rightRect != null) {
                canvas.drawRect(rightRect!!, rightPaint!!)
            }
        }
        canvas.restoreToCount(saveLayer)
    }

    /**
     * If size is changed, invalidate fade views
     */
    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldW: Int,
        oldH: Int
    ) {
        super.onSizeChanged(w, h, oldW, oldH)

        // A width change marks the left and right edges, and a height change marks the top and
        // bottom edges. The actual rebuild waits for the next dispatchDraw.
        if (w != oldW) {
            pendingEdges = pendingEdges or FADE_HORIZONTAL
        }
        if (h != oldH) {
            pendingEdges = pendingEdges or FADE_VERTICAL
        }
    }

    /**
     * If padding is changed, invalidate fade views
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Only the edges whose padding value actually changes are marked. The comparisons must run
        // before super.setPadding, because that call replaces the current padding values they
        // read.
        if (paddingLeft != left) {
            pendingEdges = pendingEdges or FADE_LEFT
        }
        if (paddingTop != top) {
            pendingEdges = pendingEdges or FADE_TOP
        }
        if (paddingRight != right) {
            pendingEdges = pendingEdges or FADE_RIGHT
        }
        if (paddingBottom != bottom) {
            pendingEdges = pendingEdges or FADE_BOTTOM
        }
        super.setPadding(left, top, right, bottom)
    }

    companion object {

        /**
         * Each edge owns one bit, so edges can be marked and cleared independently. For example, a
         * width change ORs in FADE_HORIZONTAL = 4 or 8 = 12.
         */
        private const val FADE_TOP = 1
        private const val FADE_BOTTOM = 2
        private const val FADE_LEFT = 4
        private const val FADE_RIGHT = 8
        private const val FADE_VERTICAL = FADE_TOP or FADE_BOTTOM
        private const val FADE_HORIZONTAL = FADE_LEFT or FADE_RIGHT

        /**
         * Both arrays keep transparent at the view's outer edge: top and left run transparent to
         * black in the gradient's direction, and bottom and right run black to transparent.
         */
        val TOP_LEFT_FADE_COLORS = intArrayOf(Color.TRANSPARENT, Color.BLACK)
        val BOTTOM_RIGHT_FADE_COLORS = intArrayOf(Color.BLACK, Color.TRANSPARENT)
    }
}
