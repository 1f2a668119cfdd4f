/*
 * A view with outline bounds, which follow its size; OutlineProvider draws its outline as a pill
 * over them.
 */
package app.ui.custom

import android.content.Context
import android.graphics.RectF
import android.view.View

class FullyDrawnActivity(context: Context) : View(context) {
    val outlineBounds = RectF()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        outlineBounds.set(0f, 0f, w.toFloat(), h.toFloat())
    }
}
