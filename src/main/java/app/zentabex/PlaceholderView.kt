/*
 * Inflates the placeholder layout into the parent, requires its message text view, and wraps the
 * layout and the text (banner) in binding. animateVisibility fades the parent itself rather than only the
 * inflated layout, so the alpha of the whole container changes.
 */
package app.zentabex

import app.common.BoundRunnable
import app.common.OwnerRunnable
import androidx.viewbinding.ViewBindings
import app.locale.LocaleManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.databinding.PlaceholderBinding

internal class PlaceholderView(
    val parent: ViewGroup,
    val localization: LocaleManager
) {
    val binding: PlaceholderBinding

    init {
        val view = LayoutInflater.from(parent.context).inflate(2131559260, null, false)
        // Construction fails with an exception naming the resource when the message view is
        // absent.
        val messageView = ViewBindings.findChildViewById<View>(view, 2131362483) as TextView?
        if (messageView == null) {
            val resourceName = view.resources.getResourceName(2131362483)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val layout = view as FrameLayout
        binding = PlaceholderBinding(layout, messageView)
        parent.addView(layout)
    }

    fun animateVisibility(isVisible: Boolean) {
        val target: View = parent
        if (isVisible) {
            // Cancelling first lets a new fade replace one that is still running; both directions
            // take 200 ms.
            target.animate().cancel()
            target.animate().alpha(1.0f)
                .setDuration(200L)
                .withStartAction(BoundRunnable(14, this, target))
        } else {
            target.animate().cancel()
            target.animate().alpha(0.0f)
                .setDuration(200L)
                .withStartAction(OwnerRunnable(this, 9))
                .withEndAction(HideViewRunnable(target, 2))
        }
    }
}
