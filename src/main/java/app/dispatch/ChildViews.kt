/*
 * A layout manager's child count and children, and a list scrolled to a position, under the names
 * the deferred tasks use; a feed view's reels list.
 */
package app.dispatch

import androidx.recyclerview.widget.LayoutChildren
import androidx.recyclerview.widget.RecyclerView
import com.fentavio.peltedor.zentabex.core.STRZentaBexView

fun RecyclerView.LayoutManager.countChildren(): Int = childCount

val RecyclerView.LayoutManager.children: LayoutChildren
    get() = LayoutChildren(this)

/** A list's layout manager, as the step that clears the list reads it. */
val RecyclerView.LayoutManager?.value: RecyclerView.LayoutManager?
    get() = this

fun RecyclerView.d0(position: Int) = scrollToPosition(position)

internal fun STRZentaBexView.getReelsListRecyclerView() = reelsListRecyclerView
