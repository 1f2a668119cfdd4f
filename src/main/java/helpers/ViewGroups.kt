/*
 * Adds a view to a group with the given layout params.
 */
package helpers

import android.view.View
import android.view.ViewGroup

object ViewGroups {
    fun addView(group: Any?, child: View, params: ViewGroup.LayoutParams) {
        (group as ViewGroup).addView(child, params)
    }
}
