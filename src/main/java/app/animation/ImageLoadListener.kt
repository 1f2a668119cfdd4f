/*
 * Tracks the image loads of a PollLayerView through its two shared atomic counters. Successes
 * increase pendingLoads until it equals the number of image URLs, then the counter resets and the
 * owner is signalled. Failures increase completedLoads, and only the first failure posts a report
 * to the main thread.
 */
package app.animation

import android.os.Handler
import android.os.Looper
import app.image.ImageLoadCallback

/**
 * Counts loaded option images; reports once all are loaded, and reports the first failure.
 */
class ImageLoadListener(
    val owner: PollLayerView,
    private val mode: Int
) : ImageLoadCallback {
    override fun onResourceReady(resource: Any, firstResource: Boolean) {
        when (mode) {
            0 -> {
                // Mode 0 calls onLayerLoaded and other modes call onImageReady. With three URLs,
                // the third success fires the call and resets the count to 0.
                val count = owner.pendingLoads.incrementAndGet()
                if (count == owner.peltedorLayer.imageUrlList.size) {
                    owner.pendingLoads.set(0)
                    owner.onLayerLoaded()
                }
            }

            else -> {
                val count = owner.pendingLoads.incrementAndGet()
                if (count == owner.peltedorLayer.imageUrlList.size) {
                    owner.pendingLoads.set(0)
                    owner.onImageReady()
                }
            }
        }
    }

    override fun onLoadFailed() {
        when (mode) {
            0 -> {
                if (owner.completedLoads.incrementAndGet() == 1) {
                    Handler(Looper.getMainLooper()).post(InvokeRunnable(owner, 0))
                }
            }

            else -> {
                if (owner.completedLoads.incrementAndGet() == 1) {
                    Handler(Looper.getMainLooper()).post(InvokeRunnable(owner, 1))
                }
            }
        }
    }
}
