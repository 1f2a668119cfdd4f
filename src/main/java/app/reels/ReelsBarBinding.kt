/*
 * Inflates the bar layout, finds its two container, text and icon views by ID, wraps them in a
 * BarLayoutBinding and attaches the root to the given parent, all during construction. If any
 * required view is absent, construction throws a NullPointerException naming that view's resource.
 */
package app.reels

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.amani.helpers.ViewFinder
import app.layouts.BarLayoutBinding

class ReelsBarBinding(
    group: ViewGroup,
    settings: ReelsInstanceSetting,
) {

    val binding: BarLayoutBinding

    var listener: Pair<Int, Int>? = null

    val settings = settings

    init {
        // The layout is inflated with no parent and not attached, so it joins group only at the
        // end of init, after every lookup and cast has succeeded.
        val view = LayoutInflater.from(group.context).inflate(2131559262, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val firstContainer = ViewFinder.findChildViewById(2131362500, view) as LinearLayout? ?: missingView(2131362500)
        val firstText = ViewFinder.findChildViewById(2131362501, view) as TextView? ?: missingView(2131362501)
        val firstIcon = ViewFinder.findChildViewById(2131362502, view) as ImageView? ?: missingView(2131362502)
        val secondContainer = ViewFinder.findChildViewById(2131362503, view) as LinearLayout? ?: missingView(2131362503)
        val secondText = ViewFinder.findChildViewById(2131362504, view) as TextView? ?: missingView(2131362504)
        val secondIcon = ViewFinder.findChildViewById(2131362505, view) as ImageView? ?: missingView(2131362505)
        // This cast assumes the layout's root is a LinearLayout; any other root type throws
        // ClassCastException.
        val root = view as LinearLayout
        binding = BarLayoutBinding(root, firstContainer, firstText, firstIcon, secondContainer, secondText, secondIcon)
        group.addView(root)
    }


}
