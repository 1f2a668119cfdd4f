/*
 * A layout manager's child count and children, a list scrolled to a position, and a list view's
 * stories set by property, under the names the dispatch tasks use.
 */
package app.tasks3

import androidx.recyclerview.widget.LayoutChildren
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.PropertyObserver
import kotlin.reflect.KProperty

fun RecyclerView.LayoutManager.childCount(): Int = childCount

val RecyclerView.LayoutManager.childHelper: LayoutChildren
    get() = LayoutChildren(this)

fun RecyclerView.d0(position: Int) = scrollToPosition(position)

internal fun PropertyObserver.setValue(property: KProperty<*>, value: Any?) = setValue(null, property, value)
