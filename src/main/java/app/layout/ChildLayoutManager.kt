/*
 * A list's layout manager, as the list-clearing step names it.
 */
package app.layout

typealias ChildLayoutManager = androidx.recyclerview.widget.RecyclerView.LayoutManager
