/*
 * The child views of a view group, in order.
 */
package G0

import android.view.View
import android.view.ViewGroup

class t_2(private val group: ViewGroup, private val kind: Int) : Iterable<View> {
    override fun iterator(): Iterator<View> = (0 until group.childCount).map { group.getChildAt(it) }.iterator()
}
