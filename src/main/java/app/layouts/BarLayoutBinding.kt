/*
 * The views of a reels cover's stats bar layout: the impression and like containers, each with
 * its count and icon.
 */
package app.layouts

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class BarLayoutBinding(
    val root: LinearLayout,
    val rlsImpressionContainer: LinearLayout,
    val rlsImpressionCount: TextView,
    val rlsImpressionIcon: ImageView,
    val rlsLikeContainer: LinearLayout,
    val rlsLikeCount: TextView,
    val rlsLikeIcon: ImageView,
)
