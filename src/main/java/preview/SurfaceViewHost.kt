/*
 * A camera preview drawn on a SurfaceView. Its surface callback keeps the request being served: a
 * request is complete once the view's surface has the requested size; until then the surface is
 * asked for that size. A pending invalidation declines the next request.
 */
package preview

import android.util.Size
import android.view.SurfaceView
import camera.SurfaceOrder
import listen.SurfaceListener

class SurfaceViewHost(val surfaceView: SurfaceView) {
    val surfaceCallback = SurfaceCallback(this)

    class SurfaceCallback(val owner: SurfaceViewHost) {
        var request: SurfaceOrder? = null
        var listener: SurfaceListener? = null
        var targetSize: Size? = null
        var currentSize: Size? = null
        var pendingInvalidate = false
        var wasSurfaceProvided = false

        fun cancelPrevious() {
            request?.let { if (!wasSurfaceProvided) it.willNotProvide() }
            request = null
        }

        fun tryToComplete(): Boolean {
            val order = request ?: return false
            if (wasSurfaceProvided || targetSize == null || targetSize != currentSize) return false
            if (!owner.surfaceView.holder.surface.isValid) return false
            wasSurfaceProvided = true
            order.terminationCompleter.complete(null)
            listener?.onSurfaceProvided()
            return true
        }
    }
}
