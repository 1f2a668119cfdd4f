/*
 * Runs a step with the host activity only while the fragment is attached; the step's own result
 * (the dispatch lambdas return one) is not used.
 */
package app.helpers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun Fragment.runIfAttached(action: (FragmentActivity) -> Any?) {
    if (isAdded && activity != null) {
        action(requireActivity())
    }
}
