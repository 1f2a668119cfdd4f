/*
 * A frame that builds its inner group view through GroupViewFactory from the instance settings and
 * adds it at wrap-content size.
 */
package app.reels

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import app.daldelia.GroupViewFactory
import app.dispatch2.PropertyObserver
import app.dorralix.DaldeLia2 as PeltedorGroupItem
import com.fentavio.peltedor.config.styling.group.DaldeLiaView as DaldeLiaViewContract
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig

class ReelsGroupView(
    context: Context,
    config: PeltedorZentaBexConfig,
    setting: ReelsInstanceSetting
) : FrameLayout(context, null, 0) {
    val groupView: DaldeLiaViewContract
    /**
     * Each assignment shows the new item, which may be null, in groupView (PropertyObserver kind 6).
     */
    var peltedorGroupItem: PeltedorGroupItem? by PropertyObserver(this, 6)

    init {
        val view = GroupViewFactory(context, setting).createView()
        // The factory's view must implement DaldeLiaViewContract, or construction throws
        // ClassCastException.
        groupView = view as DaldeLiaViewContract
        addView(
            view,
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }


}
