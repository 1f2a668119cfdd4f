/*
 * A frame that builds its inner group view through GroupViewFactory from the instance settings and
 * adds it at wrap-content size.
 */
package app.reels

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import app.daldelia.GroupViewFactory
import app.dorralix.DaldeLia2 as PeltedorGroupItem
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig
import kotlin.properties.Delegates

class ReelsGroupView(
    context: Context,
    config: PeltedorZentaBexConfig,
    setting: ReelsInstanceSetting
) : FrameLayout(context, null, 0) {
    val groupView: DaldeLiaViewContract
    /**
     * Each assignment passes the new item, which may be null, to groupView.bind.
     */
    private var peltedorGroupItem by Delegates.observable(null as PeltedorGroupItem?) { _, _, newValue ->
        groupView.bind(newValue)
    }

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
