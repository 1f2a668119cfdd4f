/*
 * The views of the feed loader's layout (root, hint image, arrow, shimmer), bound once by
 * ReelsLoadingView so its animations reach them without lookups.
 */
package app.bindings

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

class LayoutBinding(
    val root: ConstraintLayout,
    val imageView: ImageView,
    val arrowView: ImageView,
    val shimmerView: ImageView,
)
