/*
 * A story layer's view: detached from its layer before it leaves its container.
 */
package layer

import android.content.Context
import android.widget.FrameLayout

abstract class LayerView(context: Context) : FrameLayout(context) {
    abstract fun detach()
}
