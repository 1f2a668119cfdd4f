/*
 * A list's layout manager with its paddings and children read by short names.
 */
package listlayout

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ListLayoutManager : RecyclerView.LayoutManager() {
    fun topPadding() = paddingTop

    fun bottomPadding() = paddingBottom

    fun childAt(index: Int): View? = getChildAt(index)
}
