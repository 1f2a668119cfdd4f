/*
 * The action bar overlay's running top animator and fling flag, under the short names its
 * animator listener uses (the layout's own package-level fields).
 */
package androidx.appcompat.widget

import android.view.ViewPropertyAnimator

var ActionBarOverlayLayout.w: ViewPropertyAnimator?
    get() = mCurrentActionBarTopAnimator
    set(value) {
        mCurrentActionBarTopAnimator = value
    }

var ActionBarOverlayLayout.j: Boolean
    get() = mAnimatingForFling
    set(value) {
        mAnimatingForFling = value
    }
