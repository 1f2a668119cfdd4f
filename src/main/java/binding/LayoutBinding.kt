/*
 * The views of a Classic group cell's layout: the badge holder, the avatar container, the pin
 * holder and the title.
 */
package binding

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView

class LayoutBinding(
    val root: LinearLayout,
    val badgeHolder: FrameLayout,
    val container: FrameLayout,
    val indicatorHolder: FrameLayout,
    val title: AppCompatTextView,
)
