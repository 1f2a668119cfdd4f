/*
 * Finds a view by id among the children of an inflated layout, as generated view bindings do:
 * null when the layout has no such view.
 */
package app.views

import android.view.View

object ViewLookup {

    fun findChildViewById(id: Int, view: View): View? = view.findViewById(id)
}
