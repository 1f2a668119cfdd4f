/*
 * Tells a RecyclerView that a child is being detached (its adapter and child listeners hear of
 * it), through the list's own package-level step, under the short name its callers use.
 */
package androidx.recyclerview.widget

import android.view.View

fun RecyclerView.o(child: View) = dispatchChildDetached(child)
