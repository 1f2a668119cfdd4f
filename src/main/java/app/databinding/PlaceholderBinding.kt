/*
 * The views of a vertical-feed page's video-duration placeholder (layout 0x7f0d035c): its frame
 * and the message text (banner).
 */
package app.databinding

import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

class PlaceholderBinding(private val rootView: FrameLayout, val banner: TextView) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
