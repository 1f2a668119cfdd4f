/*
 * The fragment lifecycle observer that the lifecycle callbacks attach to each FragmentActivity's
 * fragment manager; trackers extend it and override the steps they follow.
 */
package fragments

import androidx.fragment.app.FragmentManager

open class FragmentObserver : FragmentManager.FragmentLifecycleCallbacks()
