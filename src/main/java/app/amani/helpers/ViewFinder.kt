/*
 * Finds a required child of an inflated layout by id, as the view bindings do: the view itself or
 * its first descendant with that id, or null.
 */
package app.amani.helpers

import android.view.View
import androidx.viewbinding.ViewBindings

object ViewFinder {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)

    // The form the story overlay's binding calls it in (PropertyObserver kind 19).
    @JvmStatic
    fun findView(id: Int, rootView: View): View? = findChildViewById(id, rootView)
}
