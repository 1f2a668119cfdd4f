/*
 * The views of an Energized group cell's layout: the cover container, and over it the group info
 * (the icon holder with its pin and badge holders, then the title).
 */
package app.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.fentavio.peltedor.R

class DaldeLiaViewBinding(
    val root: FrameLayout,
    val stCoverContainer: FrameLayout,
    val stGroupInfoHolder: LinearLayout,
    val stIconHolder: FrameLayout,
    val stPinHolder: FrameLayout,
    val stBadgeHolder: FrameLayout,
    val textView: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DaldeLiaViewBinding {
            val root = inflater.inflate(R.layout.peltedor_energized_group, null, false) as FrameLayout
            return DaldeLiaViewBinding(
                root,
                root.findViewById(R.id.st_cover_container),
                root.findViewById(R.id.st_group_info_holder),
                root.findViewById(R.id.st_icon_holder),
                root.findViewById(R.id.st_pin_holder),
                root.findViewById(R.id.st_badge_holder),
                root.findViewById(R.id.st_title),
            )
        }
    }
}
