/*
 * The views of one vertical-feed group page (layout peltedor_zentabex), by the part each holds:
 * the loading container, the footer with the progress bar, the sidebar, the cart button (its
 * container takes the page's cart tap), the
 * video's duration, the centre overlay, the video's play button, the loading indicator, the story
 * pager (playerContainer) and the header.
 */
package app.databinding

import android.widget.FrameLayout
import android.widget.RelativeLayout

class ZentaBexHolder(
    val root: RelativeLayout,
    val loadingContainer: FrameLayout,
    val stFooterViewHolder: FrameLayout,
    val reelsSidebarViewHolder: FrameLayout,
    val stCartViewHolder: FrameLayout,
    val reelsVideoDurationViewHolder: FrameLayout,
    val stCenterViewHolder: FrameLayout,
    val reelsVideoPlayViewHolder: FrameLayout,
    val storyContainer: FrameLayout,
    val playerContainer: FrameLayout,
    val stHeaderViewHolder: RelativeLayout,
)
