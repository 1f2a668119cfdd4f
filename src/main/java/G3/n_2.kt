/*
 * Listens to the fade that hides a group's preview player (kind 1): when the fade is over, the
 * player is laid out again, so that its texture, now without a video size, measures as plain.
 */
package G3

import android.view.View
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

class n_2(
    private val view: View,
    private val kind: Int
) : TransitionListenerAdapter() {

    override fun onTransitionEnd(transition: Transition) {
        view.requestLayout()
    }
}
