/*
 * A frame clock: the awaiters of the next frame, guarded by its lock, each resumed with the frame
 * time when a frame is sent.
 */
package runtime

class FrameClock {
    val lock = Any()
    val awaiters = ArrayList<FrameAwaiter>()

    fun sendFrame(frameTimeNanos: Long) {
        val due = synchronized(lock) { ArrayList(awaiters).also { awaiters.clear() } }
        due.forEach { it.onFrame(frameTimeNanos) }
    }
}
