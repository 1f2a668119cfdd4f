/*
 * Waits for the next frame of a FrameClock and runs its action with the frame time.
 */
package runtime

class FrameAwaiter(private val action: (Long) -> Unit) {
    fun onFrame(frameTimeNanos: Long) = action(frameTimeNanos)
}
