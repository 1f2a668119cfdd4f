/*
 * Runs an action with the host activity only while the fragment is attached.
 */
package app.amani.helpers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun Fragment.runIfAttached(action: (FragmentActivity) -> Unit) {
    if (isAdded && activity != null) {
        action(requireActivity())
    }
}
