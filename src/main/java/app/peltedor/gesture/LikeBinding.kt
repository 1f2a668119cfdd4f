/*
 * The views of a vertical-feed item's like and share controls (layout 0x7f0d0360): the like
 * container with its count, icon and filled heart (likeImage), the share container with its count
 * and icon.
 */
package app.peltedor.gesture

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

class LikeBinding(
    val rootView: FrameLayout,
    val likeContainer: View,
    val likeCount: View,
    val likeIcon: View,
    val likeImage: View,
    val shareContainer: View,
    val shareCount: View,
    val shareIcon: View,
) : ViewBinding {
    // The filled heart, as the like tap names it.
    val rlsMainLikeIconFilled: View
        get() = likeImage

    override fun getRoot(): FrameLayout = rootView
}
