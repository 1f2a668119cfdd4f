/*
 * A view with outline bounds, which follow its size; OutlineProvider draws its outline as a pill
 * over them. It measures to its two sizes (width, height), which DimensionObserver sets from their
 * overrides or dimension resources before refreshLayout lays it out again.
 */
package app.ui.custom

import android.content.Context
import android.graphics.RectF
import android.view.View

class FullyDrawnActivity(context: Context) : View(context) {
    val outlineBounds = RectF()
    var firstSize = 0
    var secondSize = 0
    var firstSizeOverride: Int? = null
    var secondSizeOverride: Int? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        setMeasuredDimension(resolveSize(firstSize, widthMeasureSpec), resolveSize(secondSize, heightMeasureSpec))

    fun refreshLayout() {
        requestLayout()
        invalidateOutline()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        outlineBounds.set(0f, 0f, w.toFloat(), h.toFloat())
    }
}
