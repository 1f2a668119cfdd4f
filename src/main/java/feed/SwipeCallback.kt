/*
 * Hears a swipe on a story page: its direction, where the touch started and is now, and how far it
 * went (px; NaN when the finger is lifted).
 */
package feed

import app.peltedor.view.GestureType
import lang.Callback

fun interface SwipeCallback {
    fun invoke(gesture: GestureType, start: Callback, current: Callback, distance: Float)
}
