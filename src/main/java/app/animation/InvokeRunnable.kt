/*
 * ImageLoadListener posts this to the main looper after the first image failure. Every mode calls
 * the owner's onLayerLoadFailed.
 */
package app.animation

/**
 * Reports a failed layer load on the main thread.
 */
class InvokeRunnable (val owner: PollLayerView, val mode: Int): Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                owner.onLayerLoadFailed()
            }
            else -> {
                owner.onLayerLoadFailed()
            }
        }
    }

}
