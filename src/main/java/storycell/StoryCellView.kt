/*
 * A story cell: its image with an overlay over it, both placed in the cell when it is sized.
 */
package storycell

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

class StoryCellView(context: Context) : FrameLayout(context) {
    val container: ViewGroup
        get() = this
    val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    val overlay = View(context)
}
