/*
 * The views of a reels cover's type indicator layout: the image icon shown for image groups and
 * the duration text shown for video groups.
 */
package app.reels

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

class ReelsTypeIndicatorBinding(
    val root: FrameLayout,
    val rlsTypeImage: ImageView,
    val rlsTypeText: TextView,
)
