/*
 * Builds one of two containers for a PopupContainerView: kind 0 gives a BorderLayout whose clicks
 * go to a ClickHandler of kind 19, and any other kind gives a RelativeLayout that starts hidden.
 */
package app.animation

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import app.helpers.hideFromAccessibility
import app.zentabex.ClickHandler

class LayerViewFactory(private val context: Context, private val owner: PopupContainerView, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> BorderLayout(context).apply {
            id = View.generateViewId()
            clipChildren = false
            clipToPadding = false
            setOnClickListener(ClickHandler(owner, 19))
        }
        else -> RelativeLayout(context).apply {
            id = View.generateViewId()
            clipChildren = false
            clipToPadding = false
            // Starts fully transparent and invisible and takes the owner's z, so it stacks at the
            // owner's elevation once shown.
            alpha = 0f
            visibility = View.INVISIBLE
            hideFromAccessibility()
            z = owner.z
        }
    }
}
