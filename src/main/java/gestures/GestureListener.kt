/*
 * The gesture listener a touch helper gives its GestureDetector; the kind says which helper owns it.
 */
package gestures

import android.view.GestureDetector
import android.view.MotionEvent

class GestureListener(@JvmField val owner: Any, @JvmField val kind: Int) : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean = true
}
