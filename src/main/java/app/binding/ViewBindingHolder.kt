/*
 * The views of a vertical-feed reel's header (layout 0x7f0d035d): the close button, the story
 * indicator (container and text) and the sponsor badge (icon, container, title).
 */
package app.binding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

class ViewBindingHolder(
    private val rootView: LinearLayout,
    val reelsCloseButton: View,
    val reelsIndicatorContainer: View,
    val reelsIndicatorText: View,
    val reelsSponsoredIcon: View,
    val reelsSponsoredLayout: View,
    val reelsSponsoredTitle: View,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
