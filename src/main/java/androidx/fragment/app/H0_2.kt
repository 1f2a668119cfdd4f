/*
 * A fragment in a transition (c_2), whose shared element callbacks the transition reads through
 * the fragment's own package-level getters.
 */
package androidx.fragment.app

import androidx.core.app.SharedElementCallback

class H0_2(fragment: Fragment) {
    @JvmField
    val c_2 = TransitionFragment(fragment)

    class TransitionFragment(private val fragment: Fragment) {
        fun getEnterTransitionCallback(): SharedElementCallback? = fragment.enterTransitionCallback

        fun getExitTransitionCallback(): SharedElementCallback? = fragment.exitTransitionCallback
    }
}
