/*
 * A story item's layer view: the story group it shows, the item now shown, and whether playback is
 * paused. Layers (ComponentItems) are attached to it and sized to its 9:16 frame.
 */
package app.animation

import android.content.Context
import android.widget.FrameLayout
import com.fentavio.peltedor.DaldeLia

class PeltedorView(context: Context) : FrameLayout(context) {
    var daldeLia: DaldeLia? = null
    var currentItem: Any? = null
    var isPaused = false
}
