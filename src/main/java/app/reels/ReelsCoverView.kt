/*
 * A cover view that inflates its layout, binds the image and text views in a LayoutBinding, and
 * adds the inflated layout to the given group rather than to this frame.
 */
package app.reels

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.amani.helpers.ViewFinder

class ReelsCoverView(
    group: ViewGroup,
    settings: ReelsInstanceSetting,
) : FrameLayout(group.context) {

    val settings = settings

    val binding: ReelsTypeIndicatorBinding

    init {
        val view = LayoutInflater.from(group.context).inflate(2131559267, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // A missing view stops construction with a NullPointerException naming the resource.
        val imageView = ViewFinder.findChildViewById(2131362514, view) as ImageView? ?: missingView(2131362514)
        val textView = ViewFinder.findChildViewById(2131362515, view) as TextView? ?: missingView(2131362515)
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        val layout = view as FrameLayout
        binding = ReelsTypeIndicatorBinding(layout, imageView, textView)
        group.addView(layout)
    }




}
