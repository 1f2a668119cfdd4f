/*
 * A story layer's view: detached from its layer before it leaves its container; it tells its
 * story's tracker of its events.
 */
package layer

import android.content.Context
import android.widget.FrameLayout
import app.tracking.AnalyticsTracker

abstract class LayerView(context: Context) : FrameLayout(context) {
    abstract fun detach()

    // The tracker of the story the layer is on (a layer that fails to parse reports it here), when
    // one is handed to it.
    lateinit var tracker: AnalyticsTracker
}
