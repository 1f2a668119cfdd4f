/*
 * The views of a reels cover tile's layout: the stats bar holder, the type indicator holder, the
 * badge holder, the avatar frame and the title.
 */
package app.peltedor.gesture

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

class DaldeLiaViewBinding(
    val root: LinearLayout,
    val reelsIconContainerHolder: FrameLayout,
    val reelsTypeIndicatorHolder: FrameLayout,
    val reelsBadgeHolder: FrameLayout,
    val avatarFrame: FrameLayout,
    val stPeltedorTitle: TextView,
)
