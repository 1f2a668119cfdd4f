/*
 * Posted gesture task: type 0 clears the binding's clickRunnable, and any other type marks a long
 * press and invokes longPressCallback.
 */
package app.peltedor.view

import app.peltedor.gesture.SwipeLayoutBinding

class GestureRunnable(private val detector: SwipeLayoutBinding, private val gestureType: Int) : Runnable {

    override fun run() {
        when (gestureType) {
            0 -> {
                detector.clickRunnable = null
            }
            else -> { // Long press
                // Skips the call if a direction is already recorded, so the callback fires at most
                // once until lastDirection is cleared.
                if (detector.lastDirection == null) {
                    detector.lastDirection = ProcessingRequest.LongPress
                    detector.longPressCallback?.invoke()
                }
            }
        }
    }
}
