/*
 * A checkable's state change played as two animations: when the first ends, the new state is set
 * and the next one starts.
 */
package app.animation

import android.animation.Animator
import android.widget.Checkable

interface CheckAnimation {
    val checkable: Checkable
    val checked: Boolean
    val nextAnimator: Animator
}
